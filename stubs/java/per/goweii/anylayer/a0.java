// Stand-in for AnyLayer, which no registry here serves: a layer that inflates its content
// into a full-screen container over the activity's window, really shown and really removed.
package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class a0 {
    final Activity activity;
    int layoutId;
    int backgroundColor;
    int gravity;
    s animatorCreator;
    boolean cancelableOnTouchOutside = true;
    boolean cancelableOnBack = true;
    private final List<u> binders = new ArrayList<>();
    private final List<y> visibleListeners = new ArrayList<>();
    private FrameLayout container;
    private View content;

    a0(Activity activity) {
        this.activity = activity;
    }

    /** Adds a callback that binds the content's views once they are inflated. */
    public a0 e(u binder) {
        binders.add(binder);
        return this;
    }

    /** Adds a listener told when the layer is shown and dismissed. */
    public a0 u(y listener) {
        visibleListeners.add(listener);
        return this;
    }

    /** The view with this id in the layer's content, or null before the layer is shown. */
    public View l(int id) {
        return content == null ? null : content.findViewById(id);
    }

    public boolean isShown() {
        return container != null && container.getParent() != null;
    }

    /** Shows the layer. */
    public void z() {
        if (isShown()) {
            return;
        }
        container = new FrameLayout(activity);
        container.setBackgroundColor(backgroundColor);
        container.setClickable(true);
        container.setOnClickListener(v -> {
            if (cancelableOnTouchOutside) {
                i(true);
            }
        });
        container.setFocusableInTouchMode(true);
        container.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
                return false;
            }
            if (cancelableOnBack) {
                i(true);
            }
            return true;
        });
        content = LayoutInflater.from(activity).inflate(layoutId, container, false);
        content.setClickable(true);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(content.getLayoutParams());
        params.gravity = gravity;
        container.addView(content, params);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(container,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.requestFocus();
        for (u binder : binders) {
            binder.a(this);
        }
        if (animatorCreator != null) {
            animatorCreator.a(content).start();
        }
        for (y listener : visibleListeners) {
            listener.a(this);
        }
    }

    /** Dismisses the layer, with its out animation when asked. */
    public void i(boolean withAnimation) {
        if (!isShown()) {
            return;
        }
        FrameLayout shown = container;
        Animator out = withAnimation && animatorCreator != null ? animatorCreator.b(content) : null;
        if (out == null) {
            remove(shown);
            return;
        }
        out.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                remove(shown);
            }
        });
        out.start();
    }

    private void remove(FrameLayout shown) {
        if (shown.getParent() == null) {
            return;
        }
        ((ViewGroup) shown.getParent()).removeView(shown);
        for (y listener : visibleListeners) {
            listener.b(this);
        }
    }
}
