// Stand-in for the event tracking SDK, which no registry here serves: it logs what it is given.
package analytics.events.tracking;

import android.content.Context;
import android.util.Log;

public class EventTracker {
    public static void track(Context context, String event) {
        Log.i("EventTracker", event);
    }
}
