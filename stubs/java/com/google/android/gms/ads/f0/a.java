// Stand-in for Google Mobile Ads, which no registry here serves: the interstitial ad.
package com.google.android.gms.ads.f0;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.MobileAds;

public class a extends FullScreenAd {
    public final String adUnitId;

    a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Loads an interstitial ad. */
    public static void a(Context context, String adUnitId, AdRequest request, b callback) {
        // Context and request are ignored, and no network request is made, unlike the real SDK.
        MobileAds.deliver(() -> {
            if (MobileAds.loadsFail()) {
                callback.a(MobileAds.noFill());
            } else {
                callback.b(new a(adUnitId));
            }
        });
    }

    /** Shows the ad. */
    public void c(Activity activity) {
        showAd(activity, () -> { });
    }
}
