/*
 * Holds the views of one server grid cell, so getView can take them from the cell's tag instead of
 * looking them up again.
 */
package de.lantario.yogavpn.shuhang;

import android.widget.ImageView;
import android.widget.TextView;

class ServerViewHolder {
    ImageView check;
    ImageView check1;

    ImageView mapIcon;
    TextView titleText;
    TextView vipText;

    ServerViewHolder(YGServerActivity.ServerAdapter adapter) {
    }
}
