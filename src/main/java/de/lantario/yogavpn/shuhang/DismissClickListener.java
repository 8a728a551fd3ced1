/*
 * A click listener that keeps the layer handed over by LoadingViewCallback and calls i(true) on it
 * on each click.
 */
package de.lantario.yogavpn.shuhang;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final per.goweii.anylayer.a0 dialog;

    DismissClickListener(LoadingViewCallback loadingViewCallback, per.goweii.anylayer.a0 layer) {
        this.dialog = layer;
    }

    @Override
    public void onClick(View view) {
        this.dialog.i(true);
    }
}
