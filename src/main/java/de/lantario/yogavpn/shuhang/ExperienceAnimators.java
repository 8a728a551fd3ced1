/*
 * Stateless implementation of s returning the same pair as the other animator classes here: a
 * gives b.k(view), b gives b.n(view).
 */
package de.lantario.yogavpn.shuhang;

import android.animation.Animator;
import android.view.View;

import per.goweii.anylayer.b;
import per.goweii.anylayer.s;

class ExperienceAnimators implements s {
    ExperienceAnimators(AdManager connectionController) {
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
