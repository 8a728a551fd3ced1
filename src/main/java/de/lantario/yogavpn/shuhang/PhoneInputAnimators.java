/*
 * Stateless implementation of s: a returns b.k(view) and b returns b.n(view), matching the other
 * animator classes.
 */
package de.lantario.yogavpn.shuhang;

import android.animation.Animator;
import android.view.View;

import per.goweii.anylayer.b;
import per.goweii.anylayer.s;

class PhoneInputAnimators implements s {
    PhoneInputAnimators(DialogManager phoneBindPresenter) {
    }

    @Override
    public Animator a(View view) {
        return b.k(view);
    }

    @Override
    public Animator b(View view) {
        return b.n(view);
    }
}
