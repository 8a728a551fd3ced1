/*
 * Binds the notice layer by giving its button a FinishClickListener that holds this binder.
 */
package de.lantario.yogavpn.shuhang;

import android.app.Activity;
import android.widget.Button;

import de.lantario.yogavpn.R;
import per.goweii.anylayer.a0;
import per.goweii.anylayer.u;

final class NoticeLayerBinder implements u {
    /**
     * The click listener reaches the activity through this field of its binder.
     */
    final Activity activity;

    NoticeLayerBinder(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void a(a0 layer) {
        ((Button) layer.l(R.id.sh_notice_button)).setOnClickListener(new FinishClickListener(this));
    }
}
