/*
 * Fills the disconnect layer built by DialogManager.showDisconnectNew. a(layer) attaches
 * UpgradeClickListener to the first button. When the controller reports a native ad, it also
 * inflates sh_ad, binds it through DialogManager.bindNativeAd and puts it in the ad container.
 */
package de.lantario.yogavpn.shuhang;

import android.widget.Button;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAdView;

import de.lantario.yogavpn.R;

class DisconnectDialogListener implements per.goweii.anylayer.u {
    final DialogManager dialogs;

    DisconnectDialogListener(DialogManager presenter) {
        this.dialogs = presenter;
    }

    @Override
    public void a(per.goweii.anylayer.a0 layer) {
        ((Button) layer.l(R.id.sh_boost_pop_button1)).setOnClickListener(new UpgradeClickListener(this, layer));
        if (this.dialogs.activity.connectionController.hasNativeAd()) {
            FrameLayout adContainer = (FrameLayout) layer.l(R.id.yg_disconnect_new_ad);
            NativeAdView adView = (NativeAdView) dialogs.activity.getLayoutInflater().inflate(R.layout.sh_ad, null);
            dialogs.bindNativeAd(adView);
            // Cleared first so that the container holds only the new ad view.
            adContainer.removeAllViews();
            adContainer.addView(adView);
        }
    }
}
