/*
 * On a successful native ad load, logs it, clears the shared AdManager's loading flag and stores
 * the ad there for later display.
 */
package de.lantario.yogavpn.shuhang;

import android.util.Log;

import com.google.android.gms.ads.nativead.d_2;
import com.google.android.gms.ads.nativead.NativeAd;

class NativeAdLoadedListener implements d_2 {
    final AdManager screen;

    NativeAdLoadedListener(AdManager connectionController) {
        this.screen = connectionController;
    }

    @Override
    public void a(NativeAd ad) {
        Log.i("AAAAA", "native ad loaded " + ad.f().M0());
        this.screen.nativeLoading = false;
        this.screen.nativeAd = ad;
    }
}
