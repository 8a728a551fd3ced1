// Stand-in for the event logging SDK, which no registry here serves: it logs what it is given.
package e.e.a;

import android.content.Context;
import android.util.Log;

public class f_2 {
    /** Logs an event. */
    public static void a(Context context, String event) {
        Log.i("Events", event);
    }
}
