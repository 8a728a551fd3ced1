package de.lantario.yogavpn.shuhang;

import android.view.View;

/**
 * Dismisses the popup before running the add-hour action.
 */
class AddHourButtonClickListener implements View.OnClickListener {
    final AddHourPopupInitializer owner;
    final per.goweii.anylayer.a0 popup;

    AddHourButtonClickListener(AddHourPopupInitializer ipi, per.goweii.anylayer.a0 pop) {
        owner = ipi;
        popup = pop;
    }


    @Override
    public void onClick(View p1) {
        popup.i(true);
        owner.owner.showPendingHourAd();
    }
}
