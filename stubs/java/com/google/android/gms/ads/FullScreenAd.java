// Stand-in for Google Mobile Ads, which no registry here serves: what the interstitial and
// rewarded ads share. Showing calls the shown callback, then the dismissed one on the main looper.
package com.google.android.gms.ads;

import android.app.Activity;

public abstract class FullScreenAd {
    private l callback;
    private boolean shown;

    /** Sets the full-screen content callback. */
    public void b(l callback) {
        this.callback = callback;
    }

    protected void showAd(Activity activity, Runnable onShown) {
        if (shown) {
            if (callback != null) {
                callback.b(new a(1, "The ad has already been shown."));
            }
            return;
        }
        shown = true;
        if (callback != null) {
            callback.c();
        }
        onShown.run();
        // Dismissed without the user, who closes the ad in the SDK.
        MobileAds.deliver(() -> {
            if (callback != null) {
                callback.a();
            }
        });
    }
}
