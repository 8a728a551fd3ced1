/*
 * Animation pair for a layer: a(target) returns b.k(target) and b(target) returns b.n(target). The
 * DialogManager argument is not stored, so every instance behaves the same.
 */
package de.lantario.yogavpn.shuhang;

import android.animation.Animator;
import android.view.View;

class LayerAnimationStyleB implements per.goweii.anylayer.s {
    LayerAnimationStyleB(DialogManager popup) {
    }

    @Override
    public Animator a(View target) {
        return per.goweii.anylayer.b.k(target);
    }

    @Override
    public Animator b(View target) {
        return per.goweii.anylayer.b.n(target);
    }
}
