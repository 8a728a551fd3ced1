/*
 * Animator listener that writes each animated integer into the width of the target's view and
 * requests a layout, so the view resizes with the animation. The animator must produce Integer
 * values or the cast throws.
 */
package de.lantario.yogavpn.shuhang;

import android.animation.ValueAnimator;

class WidthUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final YGReportActivity.ProgressAnimation target;

    WidthUpdateListener(YGReportActivity.ProgressAnimation progress) {
        target = progress;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        target.view.getLayoutParams().width = (Integer) animation.getAnimatedValue();
        target.view.requestLayout();
    }
}
