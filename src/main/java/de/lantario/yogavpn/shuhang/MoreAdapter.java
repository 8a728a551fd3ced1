/*
 * Binds MoreItem rows into cells inflated from yg_more_cell, for a BaseQuickAdapter list.
 */
package de.lantario.yogavpn.shuhang;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;

import de.lantario.yogavpn.R;

public class MoreAdapter extends BaseQuickAdapter<MoreItem, QuickViewHolder> {
    /**
     * Every view type inflates the same yg_more_cell layout, so all rows share one cell design;
     * the subtitle is bound into the cell's button view.
     */
    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.yg_more_cell, parent);
    }

    /**
     * Fills icon, title and button text; the view ids must exist in yg_more_cell or getView fails.
     */
    @Override
    protected void onBindViewHolder(QuickViewHolder holder, int position, MoreItem moreItem) {
        ((ImageView) holder.getView(R.id.sh_more_cell_image)).setImageResource(moreItem.iconRes);
        ((TextView) holder.getView(R.id.sh_more_cell_cell)).setText(moreItem.title);
        ((TextView) holder.getView(R.id.sh_more_cell_button)).setText(moreItem.subtitle);
    }
}
