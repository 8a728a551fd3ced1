/*
 * Click handler that calls i(true) on the layer, then disconnectVpn(true) on the activity, then
 * releases the native ad. It reaches the activity through the DisconnectDialogListener's dialogs
 * field.
 */
package de.lantario.yogavpn.shuhang;

import android.view.View;

import per.goweii.anylayer.a0;

class UpgradeClickListener implements View.OnClickListener {
    final DisconnectDialogListener owner;
    final a0 layer;

    UpgradeClickListener(DisconnectDialogListener disconnectDialogListener, a0 layer) {
        this.owner = disconnectDialogListener;
        this.layer = layer;
    }

    @Override
    public void onClick(View view) {
        this.layer.i(true);
        this.owner.dialogs.activity.disconnectVpn(true);
        this.owner.dialogs.activity.connectionController.releaseNativeAd();
    }
}
