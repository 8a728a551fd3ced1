package de.lantario.yogavpn.shuhang;

import android.view.View;

/**
 * Calls s() on the activity's boostLayer, then closes this popup.
 */
class BoostStopClickListener implements View.OnClickListener {
    final BoostPopupInitializer owner;
    final per.goweii.anylayer.a0 popup;

    BoostStopClickListener(BoostPopupInitializer ipi, per.goweii.anylayer.a0 l) {
        owner = ipi;
        popup = l;
    }


    @Override
    public void onClick(View p1) {
        owner.dialogManager.activity.connectionController.showRewardedAd();
        popup.i(true);
    }
}
