/*
 * Click handler for the experience layer's close control: it calls i(true) on the layer, releases
 * the activity's native ad, then may open the level dialog.
 */
package de.lantario.yogavpn.shuhang;

import android.view.View;

import per.goweii.anylayer.a0;

class CloseLayerClickListener implements View.OnClickListener {
    final ExperienceLayerBinder owner;
    final a0 layer;

    CloseLayerClickListener(ExperienceLayerBinder experienceLayerBinder, a0 layer) {
        this.owner = experienceLayerBinder;
        this.layer = layer;
    }

    @Override
    public void onClick(View view) {
        this.layer.i(true);
        this.owner.screen.activity.connectionController.releaseNativeAd();
        // levelUpPending is read from the shared AdManager at click time, not when this listener
        // was built.
        if (this.owner.screen.levelUpPending) {
            this.owner.screen.showLevelDialog(false, this.owner.screen.activity);
        }
    }
}
