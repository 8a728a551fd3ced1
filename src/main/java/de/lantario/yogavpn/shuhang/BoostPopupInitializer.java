/*
 * Wires the boost popup's three controls when the layer calls a. The close area and the first
 * button each only call i(true) on the layer. The second button also has the DialogManager's
 * activity show a rewarded ad.
 */
package de.lantario.yogavpn.shuhang;

import android.widget.Button;
import android.widget.RelativeLayout;

import de.lantario.yogavpn.R;

class BoostPopupInitializer implements per.goweii.anylayer.u {
    final DialogManager dialogManager;

    BoostPopupInitializer(DialogManager manager) {
        dialogManager = manager;
    }


    @Override
    public void a(per.goweii.anylayer.a0 layer) {
        RelativeLayout closeButton = (RelativeLayout) layer.l(R.id.sh_boost_pop_layout_close);
        closeButton.setOnClickListener(new BoostCloseClickListener(this, layer));
        Button button1 = (Button) layer.l(R.id.sh_boost_pop_button1);
        button1.setOnClickListener(new BoostButtonClickListener(this, layer));
        RelativeLayout button2 = (RelativeLayout) layer.l(R.id.sh_boost_pop_button2);
        button2.setOnClickListener(new BoostStopClickListener(this, layer));
    }
}
