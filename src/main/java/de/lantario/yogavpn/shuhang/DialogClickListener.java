/*
 * Click handler built around an icon and a layer: it stops the icon's animation and calls i(true)
 * on the layer. It also asks VpnHelper to insert a server for the owner's screen activity when
 * owner.levelIndex is greater than owner.variantIndex.
 */
package de.lantario.yogavpn.shuhang;

import android.view.View;
import android.widget.ImageView;

class DialogClickListener implements View.OnClickListener {
    final LevelUpLayerBinder owner;
    final ImageView icon;
    final per.goweii.anylayer.a0 layer;

    DialogClickListener(LevelUpLayerBinder owner, ImageView icon, per.goweii.anylayer.a0 layer) {
        this.owner = owner;
        this.icon = icon;
        this.layer = layer;
    }

    @Override
    public void onClick(View v) {
        icon.clearAnimation();
        layer.i(true);

        // Strictly greater, so equal indexes skip the insert.
        if (owner.levelIndex > owner.variantIndex) {
            VpnHelper.insertServerForLevel(owner.screen.activity);
        }
    }
}
