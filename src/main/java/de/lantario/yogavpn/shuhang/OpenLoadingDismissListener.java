/*
 * Passed to u(...) for the open loading layer. b(layer) stops the image rotation by cancelling the
 * animator that SpinningLoadingListener stored in the image's tag, so that tag must be set.
 * a(layer) does nothing.
 */
package de.lantario.yogavpn.shuhang;

import android.animation.Animator;
import android.widget.ImageView;

import de.lantario.yogavpn.R;

class OpenLoadingDismissListener implements per.goweii.anylayer.y {
    OpenLoadingDismissListener(DialogManager presenter) {
    }

    @Override
    public void a(per.goweii.anylayer.a0 layer) {
    }

    @Override
    public void b(per.goweii.anylayer.a0 layer) {
        ((ImageView)layer.l(R.id.sh_open_loading_image)).clearAnimation();
        ((Animator)layer.l(R.id.sh_open_loading_image).getTag()).cancel();
    }
}
