/*
 * Click handler for the boost popup's first button. It only calls i(true) on the layer, and it
 * keeps no reference to its initializer.
 */
package de.lantario.yogavpn.shuhang;

import android.view.View;

class BoostButtonClickListener implements View.OnClickListener {
    final per.goweii.anylayer.a0 popup;

    BoostButtonClickListener(BoostPopupInitializer initializer, per.goweii.anylayer.a0 layer) {
        popup = layer;
    }


    @Override
    public void onClick(View view) {
        popup.i(true);
    }
}
