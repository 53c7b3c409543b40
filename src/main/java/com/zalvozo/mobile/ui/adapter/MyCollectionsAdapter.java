/*
 * Lists CollectionsBean entries in item_my_collections rows, each with a title, an info line and a
 * rounded cover image. convert fills each row from its bean and registers the row container for
 * child clicks. The nested ViewHolder binds its views through ButterKnife when it is created.
 */
package com.zalvozo.mobile.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.utils.MeasUtils;
import com.zalvozo.mobile.R;
import com.zalvozo.mobile.http.ImageLoader;
import com.zalvozo.mobile.model.bean.CollectionsBean;

import java.util.List;

public class MyCollectionsAdapter extends BaseQuickAdapter<CollectionsBean, MyCollectionsAdapter.ViewHolder> {

    public MyCollectionsAdapter(List<CollectionsBean> beans) {
        super(R.layout.item_my_collections, beans);
    }

    @Override
    protected void convert(ViewHolder viewHolder, CollectionsBean item) {

        viewHolder.nameTv.setText(item.getTitle());
        // collections_info is used as a format string, and the image count and follower count are
        // passed as its format arguments, image count first.
        viewHolder.infoTv.setText(mContext.getString(R.string.collections_info, item.getImage_num(), item.getFollower_num()));

        viewHolder.addOnClickListener(R.id.rl_collections_item);
        // The corner radius is given as 10 in dp and converted by MeasUtils.dpToPx for this
        // context before the load.
        ImageLoader.loadCenterCropCorner(mContext, item.getCover(), viewHolder.coverIv,
                MeasUtils.dpToPx(10f, mContext));
    }

    public static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_collections_name)
        TextView nameTv;
        @BindView(R.id.tv_collections_info)
        TextView infoTv;
        @BindView(R.id.iv_cover)
        ImageView coverIv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
