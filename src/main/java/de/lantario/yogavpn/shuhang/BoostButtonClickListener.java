package de.lantario.yogavpn.shuhang;

import android.view.View;

/**
 * Only dismisses the popup; it takes no other action, unlike BoostStopClickListener.
 */
class BoostButtonClickListener implements View.OnClickListener {
    final per.goweii.anylayer.a0 popup;

    BoostButtonClickListener(BoostPopupInitializer ipi, per.goweii.anylayer.a0 l) {
        popup = l;
    }


    @Override
    public void onClick(View p1) {
        popup.i(true);
    }
}
