/*
 * Handles a failed native ad load on the shared AdManager: clears the loading flag and the ad,
 * counts the failure, and, while fewer than four failures have occurred, posts message 48 to the
 * activity handler after three seconds.
 */
package de.lantario.yogavpn.shuhang;

import android.util.Log;

import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.n;

class NativeAdFailedListener extends c_2 {
    final AdManager screen;

    NativeAdFailedListener(AdManager connectionController) {
        this.screen = connectionController;
    }

    @Override
    public void G(n error) {
        Log.i("AAAAA", "native ad failed: " + error.toString());
        this.screen.nativeLoading = false;
        this.screen.nativeAd = null;
        this.screen.nativeFailCount = this.screen.nativeFailCount + 1;
        // Example: failures one to three bring the count to 1, 2 and 3, each scheduling message
        // 48; the fourth makes it 4 and schedules nothing.
        if (this.screen.nativeFailCount < 4) {
            this.screen.activity.handler.sendEmptyMessageDelayed(48, 3000);
        }
    }
}
