/*
 * Shows related photos in item_related_photo rows, loading each photo URL center-cropped through
 * ImageLoader with ic_photo_empty passed along.
 */
package com.zalvozo.mobile.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvozo.mobile.R;
import com.zalvozo.mobile.http.ImageLoader;
import com.zalvozo.mobile.model.bean.PhotoBean;

import java.util.List;

public class RelatedPhotoAdapter extends BaseQuickAdapter<PhotoBean, BaseViewHolder> {

    public RelatedPhotoAdapter(List<PhotoBean> beans) {
        super(R.layout.item_related_photo, beans);
    }

    @Override
    protected void convert(BaseViewHolder helper, PhotoBean item) {

        ImageView photoIv = helper.getView(R.id.iv_photo);
        ImageLoader.loadCenterCrop(mContext, item.getUrl(), photoIv, R.drawable.ic_photo_empty);
        // Registering the image for child clicks sends taps to the adapter's item child click
        // listener with this view id.
        helper.addOnClickListener(R.id.iv_photo);
    }
}
