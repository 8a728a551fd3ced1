/*
 * Click handler for the add-hour popup's button. It calls i(true) on the layer it was given, then
 * asks the AdManager to show its pending hour ad.
 */
package de.lantario.yogavpn.shuhang;

import android.view.View;

class AddHourButtonClickListener implements View.OnClickListener {
    final AddHourPopupInitializer owner;
    final per.goweii.anylayer.a0 popup;

    AddHourButtonClickListener(AddHourPopupInitializer initializer, per.goweii.anylayer.a0 layer) {
        owner = initializer;
        popup = layer;
    }


    @Override
    public void onClick(View view) {
        popup.i(true);
        owner.owner.showPendingHourAd();
    }
}
