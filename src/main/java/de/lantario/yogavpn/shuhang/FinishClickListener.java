/*
 * Click handler that finishes the activity held by its NoticeLayerBinder, closing that screen
 * whichever view was clicked.
 */
package de.lantario.yogavpn.shuhang;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final NoticeLayerBinder owner;

    FinishClickListener(NoticeLayerBinder binder) {
        owner = binder;
    }

    @Override
    public void onClick(View v) {
        owner.activity.finish();
    }
}
