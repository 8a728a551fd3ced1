package de.lantario.yogavpn.shuhang;

import android.view.View;

/**
 * Dismisses the boost popup; i(true) is the same call the other popup buttons use.
 */
class BoostCloseClickListener implements View.OnClickListener {
    final per.goweii.anylayer.a0 popup;

    BoostCloseClickListener(BoostPopupInitializer ipi, per.goweii.anylayer.a0 l) {
        popup = l;
    }


    @Override
    public void onClick(View p1) {
        popup.i(true);
    }
}
