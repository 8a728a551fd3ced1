// Stand-in for the crash report SDK, which no registry here serves: it logs what it is given.
package sdk.crash.report.api;

import android.content.Context;
import android.util.Log;

public class CrashReport {
    public static void init(Context context, String appId, boolean debug) {
        Log.i("CrashReport", "init " + appId + (debug ? " (debug)" : ""));
    }
}
