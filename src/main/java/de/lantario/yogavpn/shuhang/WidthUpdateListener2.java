/*
 * Applies each animated integer from ExperienceBarAnimator as the bar's layout width, frame by
 * frame.
 */
package de.lantario.yogavpn.shuhang;

import android.animation.ValueAnimator;

class WidthUpdateListener2 implements ValueAnimator.AnimatorUpdateListener {
    final ExperienceBarAnimator owner;

    WidthUpdateListener2(ExperienceBarAnimator experienceBarAnimator) {
        this.owner = experienceBarAnimator;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The layout params are changed in place without setLayoutParams, so the requestLayout
        // call is what makes the new width take effect.
        this.owner.bar.getLayoutParams().width = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        this.owner.bar.requestLayout();
    }
}
