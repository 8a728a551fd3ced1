// Stand-in for Google Mobile Ads, which no registry here serves: every load of this stand-in
// succeeds on the main looper with a plain ad, unless a test has made loads fail.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private static volatile boolean loadsFail;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Initializes nothing, unlike the real SDK; the listener only gets an empty status.
        deliver(() -> listener.onInitializationComplete(new InitializationStatus()));
    }

    /** For tests: makes every later load fail with a no-fill error, or succeed again. */
    public static void setLoadsFail(boolean fail) {
        loadsFail = fail;
    }

    public static boolean loadsFail() {
        return loadsFail;
    }

    /** Ad callbacks arrive on the main looper, as the real SDK delivers them. */
    public static void deliver(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    /** The error a failed load reports. */
    public static n noFill() {
        return new n(3, "No fill.");
    }
}
