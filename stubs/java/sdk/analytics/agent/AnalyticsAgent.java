// Stand-in for the analytics SDK, which no registry here serves: it logs what it is given.
package sdk.analytics.agent;

import android.util.Log;

public class AnalyticsAgent {
    public static void setCollectionMode(CollectionMode mode) {
        Log.i("AnalyticsAgent", "collection mode " + mode);
    }
}
