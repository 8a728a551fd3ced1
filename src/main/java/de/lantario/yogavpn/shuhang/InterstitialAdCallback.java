/*
 * RewardAdLoadCallback attaches this to the loaded rewarded ad. a() resets the AdManager's
 * rewardedFailCount to 0, while b(...) and c() both drop the stored rewardedAd.
 */
package de.lantario.yogavpn.shuhang;

class InterstitialAdCallback extends com.google.android.gms.ads.l {
    final RewardAdLoadCallback loader;

    InterstitialAdCallback(RewardAdLoadCallback callback) {
        this.loader = callback;
    }

    @Override
    public void a() {
        this.loader.activity.rewardedFailCount = 0;
    }

    @Override
    public void b(com.google.android.gms.ads.a error) {
        this.loader.activity.rewardedAd = null;
    }

    @Override
    public void c() {
        this.loader.activity.rewardedAd = null;
    }
}
