// Stand-in for the Kochava tracker, which no registry here serves: it logs what it is given.
package com.kochava.base;

import android.content.Context;
import android.util.Log;

/**
 * configure and sendEvent only write to the log here, whereas the real Kochava tracker starts up
 * and sends events to its servers.
 */
public class Tracker {
    private static final String TAG = "Tracker";
    private static String appGuid;

    public static void configure(Configuration configuration) {
        appGuid = configuration.appGuid;
        Log.i(TAG, "configured for " + appGuid);
    }

    public static void sendEvent(Event event) {
        Log.i(TAG, "event " + event.type + " for " + appGuid);
    }

    public static class Configuration {
        final Context context;
        String appGuid;

        public Configuration(Context context) {
            this.context = context;
        }

        public Configuration setAppGuid(String appGuid) {
            this.appGuid = appGuid;
            return this;
        }
    }

    public static class Event {
        public final int type;

        public Event(int type) {
            this.type = type;
        }
    }
}
