/*
 * Shows a list of collections, one row per CollectionsBean, built from the item_collections
 * layout. The base adapter creates each ViewHolder, whose constructor binds its views through
 * ButterKnife. It then calls convert for each row to fill in the title, a formatted info line and
 * the collected marker.
 */
package com.zalvozo.mobile.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvozo.mobile.R;
import com.zalvozo.mobile.model.bean.CollectionsBean;

import java.util.List;

public class CollectionsAdapter extends BaseQuickAdapter<CollectionsBean, CollectionsAdapter.ViewHolder> {


    public CollectionsAdapter(List<CollectionsBean> data) {
        super(R.layout.item_collections, data);
    }

    @Override
    protected void convert(ViewHolder holder, CollectionsBean item) {
        holder.nameTv.setText(item.getTitle());
        // The info string takes the image count and then the follower count as its two format
        // arguments, in that order.
        holder.infoTv.setText(mContext.getString(R.string.collections_info, item.getImage_num(), item.getFollower_num()));
        // Row taps go to the base adapter's child-click handler, keyed by this view id, rather
        // than to a listener kept in this class.
        holder.addOnClickListener(R.id.rl_collections_item);
        // Both branches set the visibility because rows are recycled. Without the else branch, a
        // row once marked collected would keep showing the icon.
        if (item.isCollected()) {
            holder.collectedIv.setVisibility(View.VISIBLE);
        } else {
            holder.collectedIv.setVisibility(View.GONE);
        }
    }

    public static class ViewHolder extends BaseViewHolder {
        TextView nameTv;
        TextView infoTv;
        ImageView collectedIv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
