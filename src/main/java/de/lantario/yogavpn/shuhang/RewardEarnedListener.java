/*
 * a(rewardItem) opens the boost loading layer through the DialogManager of the AdManager's
 * activity.
 */
package de.lantario.yogavpn.shuhang;

class RewardEarnedListener implements com.google.android.gms.ads.r {
    final AdManager activity;

    RewardEarnedListener(AdManager controller) {
        this.activity = controller;
    }

    @Override
    public void a(com.google.android.gms.ads.j0.a rewardItem) {
        this.activity.activity.dialogManager.showBoostLoading();
    }
}
