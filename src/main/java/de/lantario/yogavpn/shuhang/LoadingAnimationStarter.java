package de.lantario.yogavpn.shuhang;

import android.animation.ObjectAnimator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import de.lantario.yogavpn.R;

/**
 * Spins the loading image once per second with no easing. The huge repeat count stands in for
 * endless spinning until LoadingDialogListener cancels it, which finds it in the image's tag.
 */
class LoadingAnimationStarter implements per.goweii.anylayer.u {
    LoadingAnimationStarter(DialogManager dialogManager) {

    }

    @Override
    public void a(per.goweii.anylayer.a0 layer) {
        ImageView loadingImageView = (ImageView) layer.l(R.id.sh_app_changed_loading_image);
        ObjectAnimator animator = ObjectAnimator.ofFloat(loadingImageView, "rotation", 0, 360);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(1000);
        animator.setRepeatCount(100000000);
        animator.start();
        loadingImageView.setTag(animator);
    }
}
