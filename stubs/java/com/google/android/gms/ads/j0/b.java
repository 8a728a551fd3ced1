// Stand-in for Google Mobile Ads, which no registry here serves: the rewarded ad.
package com.google.android.gms.ads.j0;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.r;

public class b extends FullScreenAd {
    public final String adUnitId;

    b(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Loads a rewarded ad. */
    public static void a(Context context, String adUnitId, AdRequest request, d_2 callback) {
        MobileAds.deliver(() -> {
            if (MobileAds.loadsFail()) {
                callback.a(MobileAds.noFill());
            } else {
                callback.b(new b(adUnitId));
            }
        });
    }

    /** Shows the ad; watching it to the end earns the reward. */
    public void c(Activity activity, r listener) {
        // The reward is always "reward" × 1, not the ad unit's configured reward.
        showAd(activity, () -> listener.a(new a("reward", 1)));
    }
}
