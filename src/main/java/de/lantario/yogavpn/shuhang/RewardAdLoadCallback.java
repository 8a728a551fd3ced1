/*
 * Receives the rewarded ad load result for AdManager and updates its shared fields, clearing
 * rewardedLoading in both outcomes.
 */
package de.lantario.yogavpn.shuhang;

import android.util.Log;

class RewardAdLoadCallback extends com.google.android.gms.ads.j0.d_2 {
    final AdManager activity;

    RewardAdLoadCallback(AdManager controller) {
        this.activity = controller;
    }

    @Override
    public void a(com.google.android.gms.ads.n loadError) {
        Log.i("AAAAA", "reward ad load failed");
        this.activity.rewardedLoading = false;
        this.activity.rewardedAd = null;
        ++this.activity.rewardedFailCount;
        // Message 49 is posted after 3000 ms only while the failure count is below 4, so failures
        // one to three schedule it and the fourth does not. InterstitialAdCallback.a() sets the
        // count back to 0.
        if(this.activity.rewardedFailCount < 4) {
            this.activity.activity.handler.sendEmptyMessageDelayed(49, 3000);
        }
    }

    @Override
    public void b(com.google.android.gms.ads.j0.b rewardedAd) {
        Log.i("AAAAA", "reward ad loaded");
        this.activity.rewardedLoading = false;
        this.activity.rewardedAd = rewardedAd;
        // Attaches InterstitialAdCallback, which can later reset the failure count or clear this
        // field.
        this.activity.rewardedAd.b(new InterstitialAdCallback(this));
    }
}
