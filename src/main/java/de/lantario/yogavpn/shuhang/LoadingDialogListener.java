/*
 * Stops the app-changed loading spinner on the layer's b callback by cancelling the animator that
 * LoadingAnimationStarter stored in the image's tag. a does nothing. LoadingAnimationStarter must
 * have run on the same layer first.
 */
package de.lantario.yogavpn.shuhang;

import android.animation.Animator;
import android.widget.ImageView;

import de.lantario.yogavpn.R;

class LoadingDialogListener implements per.goweii.anylayer.y {
    LoadingDialogListener(DialogManager dialogManager) {

    }

    @Override
    public void a(per.goweii.anylayer.a0 layer) {
    }

    @Override
    public void b(per.goweii.anylayer.a0 layer) {
        ImageView loadingImageView = (ImageView) layer.l(R.id.sh_app_changed_loading_image);
        loadingImageView.clearAnimation();
        ((Animator) loadingImageView.getTag()).cancel();
    }
}
