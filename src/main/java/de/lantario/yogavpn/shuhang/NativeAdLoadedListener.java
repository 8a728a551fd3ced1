package de.lantario.yogavpn.shuhang;

import android.util.Log;

import com.google.android.gms.ads.nativead.d_2;
import com.google.android.gms.ads.nativead.e_2;

class NativeAdLoadedListener implements d_2 {
    final ConnectionController screen;

    NativeAdLoadedListener(ConnectionController connectionController) {
        this.screen = connectionController;
    }

    @Override
    public void a(e_2 ad) {
        Log.i("AAAAA", "native ad loaded " + ad.f().M0());
        this.screen.nativeLoading = false;
        this.screen.nativeAd = ad;
    }
}
