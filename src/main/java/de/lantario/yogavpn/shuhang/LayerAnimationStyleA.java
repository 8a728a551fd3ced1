/*
 * Animation pair for a layer: a(target) returns b.k(target) and b(target) returns b.n(target). The
 * AdManager argument is not stored, so every instance behaves the same.
 */
package de.lantario.yogavpn.shuhang;

import android.animation.Animator;
import android.view.View;

class LayerAnimationStyleA implements per.goweii.anylayer.s {
    LayerAnimationStyleA(AdManager popup) {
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
