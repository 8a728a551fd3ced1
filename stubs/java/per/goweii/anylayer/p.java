// Stand-in for AnyLayer, which no registry here serves: the dialog layer and its settings.
package per.goweii.anylayer;

import android.app.Activity;

public class p extends a0 {
    p(Activity activity) {
        super(activity);
    }

    /** Sets the content layout. */
    public p P(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    /** Sets the background colour behind the content. */
    public p L(int color) {
        this.backgroundColor = color;
        return this;
    }

    /** Sets the content's gravity. */
    public p T(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /** Sets the content's in and out animators. */
    public p O(s animatorCreator) {
        this.animatorCreator = animatorCreator;
        return this;
    }

    /** Sets whether a touch outside the content dismisses the layer. */
    public p N(boolean cancelable) {
        this.cancelableOnTouchOutside = cancelable;
        return this;
    }

    /** Sets whether the back key dismisses the layer. */
    public p M(boolean cancelable) {
        this.cancelableOnBack = cancelable;
        return this;
    }
}
