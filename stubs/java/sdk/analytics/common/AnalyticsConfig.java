// Stand-in for the analytics SDK, which no registry here serves: it logs what it is given.
package sdk.analytics.common;

import android.content.Context;
import android.util.Log;

public class AnalyticsConfig {
    public static void init(Context context, String appKey, String appName, int channel, String extra) {
        Log.i("AnalyticsConfig", "init " + appName + " channel " + channel);
    }
}
