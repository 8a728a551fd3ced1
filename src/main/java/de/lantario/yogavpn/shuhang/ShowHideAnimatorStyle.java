/*
 * Supplies a layer's animators. a returns what the library's b.k gives for the view, and b returns
 * what b.n gives.
 */
package de.lantario.yogavpn.shuhang;

import android.animation.Animator;
import android.view.View;

class ShowHideAnimatorStyle implements per.goweii.anylayer.s {
    ShowHideAnimatorStyle(DialogManager dialogManager) {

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
