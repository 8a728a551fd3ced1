/*
 * Starts a linear spin of the common loading image when the layer calls a. The image turns once
 * per 1000 ms, repeated 100000000 times. Unlike LoadingAnimationStarter, this class puts no
 * animator in the view's tag.
 */
package de.lantario.yogavpn.shuhang;

import android.animation.ObjectAnimator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import de.lantario.yogavpn.R;

class LoadingAnimationStarterB implements per.goweii.anylayer.u {
    LoadingAnimationStarterB(DialogManager dialogManager) {

    }

    @Override
    public void a(per.goweii.anylayer.a0 layer) {
        ImageView loadingImageView = (ImageView) layer.l(R.id.sh_common_loading_image);
        ObjectAnimator animator = ObjectAnimator.ofFloat(loadingImageView, "rotation", 0, 360);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(1000);
        animator.setRepeatCount(100000000);
        animator.start();
    }
}
