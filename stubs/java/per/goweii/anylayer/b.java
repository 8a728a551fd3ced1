// Stand-in for AnyLayer, which no registry here serves: the stock animators.
package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class b {
    /** Fades a view in. */
    public static Animator k(View target) {
        return ObjectAnimator.ofFloat(target, "alpha", 0f, 1f).setDuration(220);
    }

    /** Fades a view out. */
    public static Animator n(View target) {
        return ObjectAnimator.ofFloat(target, "alpha", target.getAlpha(), 0f).setDuration(220);
    }
}
