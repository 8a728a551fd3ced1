package de.lantario.yogavpn.shuhang;

import android.animation.ObjectAnimator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import de.lantario.yogavpn.R;

/**
 * Starts a continuous spin of the open-loading image when the dialog is shown.
 */
class SpinningLoadingListener implements per.goweii.anylayer.u {
    SpinningLoadingListener(DialogManager presenter) {
    }

    @Override
    public void a(per.goweii.anylayer.a0 layer) {
        ObjectAnimator animator = ObjectAnimator.ofFloat((ImageView)layer.l(R.id.sh_open_loading_image), "rotation", new float[]{0.0f, 360.0f});
        animator.setInterpolator(new LinearInterpolator());
        // One full turn per 1000 ms. The very large repeat count keeps it spinning until
        // OpenLoadingDismissListener cancels it, which finds it in the image's tag.
        animator.setDuration(1000);
        animator.setRepeatCount(100000000);
        animator.start();
        layer.l(R.id.sh_open_loading_image).setTag(animator);
    }
}
