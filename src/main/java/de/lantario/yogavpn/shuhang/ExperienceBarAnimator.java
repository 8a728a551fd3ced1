/*
 * Grows a bar's width by extraWidth pixels over one second with a decelerating curve, starting
 * from whatever width its layout params hold when run.
 */
package de.lantario.yogavpn.shuhang;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

class ExperienceBarAnimator implements Runnable {
    final View bar;
    final int extraWidth;

    ExperienceBarAnimator(ExperienceLayerBinder experienceLayerBinder, View bar, int extraWidth) {
        this.bar = bar;
        this.extraWidth = extraWidth;
    }

    @Override
    public void run() {
        // The start is read at run time, so a bar already set to 300 px with extraWidth 75
        // animates from 300 to 375.
        ValueAnimator animator = ValueAnimator.ofInt(this.bar.getLayoutParams().width, this.bar.getLayoutParams().width + this.extraWidth);
        animator.setDuration(1000);
        animator.setInterpolator(new DecelerateInterpolator());
        // WidthUpdateListener2 writes each animated value back into the bar's layout params.
        animator.addUpdateListener(new WidthUpdateListener2(this));
        animator.start();
    }
}
