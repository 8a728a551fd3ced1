/*
 * Click handler for the boost popup's second button. It first asks the activity's connection
 * controller for a rewarded ad, then calls i(true) on the layer.
 */
package de.lantario.yogavpn.shuhang;

import android.view.View;

class BoostStopClickListener implements View.OnClickListener {
    final BoostPopupInitializer owner;
    final per.goweii.anylayer.a0 popup;

    BoostStopClickListener(BoostPopupInitializer initializer, per.goweii.anylayer.a0 layer) {
        owner = initializer;
        popup = layer;
    }


    @Override
    public void onClick(View view) {
        owner.dialogManager.activity.connectionController.showRewardedAd();
        popup.i(true);
    }
}
