package de.lantario.yogavpn.shuhang;

import android.widget.ImageView;
import android.widget.TextView;

import de.lantario.yogavpn.R;

/**
 * Binds MoreItem rows into the yg_more_cell layout.
 */
public class MoreAdapter extends e.b.a.c.a.f_2<MoreItem, e.b.a.c.a.k> {
    public MoreAdapter() {
        super(R.layout.yg_more_cell);
    }

    /**
     * Fills icon, title and button text; the view ids must exist in yg_more_cell or M fails.
     */
    @Override
    protected void D(e.b.a.c.a.k holder, MoreItem moreItem) {
        ((ImageView) holder.M(R.id.sh_more_cell_image)).setImageResource(moreItem.iconRes);
        ((TextView) holder.M(R.id.sh_more_cell_cell)).setText(moreItem.title);
        ((TextView) holder.M(R.id.sh_more_cell_button)).setText(moreItem.buttonText);
    }
}
