/*
 * Supplies the animators that DialogManager.showDisconnectNew passes to O(...): a(view) returns
 * b.k(view), and b(view) returns b.n(view).
 */
package de.lantario.yogavpn.shuhang;

import android.animation.Animator;
import android.view.View;

class DialogFadeAnimator implements per.goweii.anylayer.s {
    DialogFadeAnimator(DialogManager presenter) {
    }

    @Override
    public Animator a(View view) {
        return per.goweii.anylayer.b.k(view);
    }

    @Override
    public Animator b(View view) {
        return per.goweii.anylayer.b.n(view);
    }
}
