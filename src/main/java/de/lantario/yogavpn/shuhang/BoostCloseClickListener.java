/*
 * Click handler for the boost popup's close area. It only calls i(true) on the layer it was
 * handed.
 */
package de.lantario.yogavpn.shuhang;

import android.view.View;

class BoostCloseClickListener implements View.OnClickListener {
    final per.goweii.anylayer.a0 popup;

    BoostCloseClickListener(BoostPopupInitializer initializer, per.goweii.anylayer.a0 layer) {
        popup = layer;
    }


    @Override
    public void onClick(View view) {
        popup.i(true);
    }
}
