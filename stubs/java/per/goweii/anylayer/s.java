// Stand-in for AnyLayer, which no registry here serves: creates a layer's in and out animators.
package per.goweii.anylayer;

import android.animation.Animator;
import android.view.View;

public interface s {
    Animator a(View target);

    Animator b(View target);
}
