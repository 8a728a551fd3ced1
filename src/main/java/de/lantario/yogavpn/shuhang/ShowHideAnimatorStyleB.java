/*
 * Supplies a layer's animators with the same delegation as ShowHideAnimatorStyle: a returns b.k
 * for the view and b returns b.n.
 */
package de.lantario.yogavpn.shuhang;

import android.animation.Animator;
import android.view.View;

class ShowHideAnimatorStyleB implements per.goweii.anylayer.s {
    ShowHideAnimatorStyleB(DialogManager dialogManager) {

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
