/*
 * Holds one app row's label and icon views for YGAppActivity's list adapter.
 */
package de.lantario.yogavpn.shuhang;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    TextView label;
    ImageView icon;

    ViewHolder(YGAppActivity.AppListAdapter appListAdapter) {
    }
}
