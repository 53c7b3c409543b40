/*
 * Binds PhotoBean items to item_upload_photo rows through BaseQuickAdapter, which inflates the
 * layout and calls convert for each item. Each row registers child clicks on the item and the edit
 * icon, shows an upload-finished label and loads the photo URL with rounded corners.
 */
package com.zalvozo.mobile.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvozo.mobile.R;
import com.zalvozo.mobile.http.ImageLoader;
import com.zalvozo.mobile.model.bean.PhotoBean;

import java.util.List;

public class UploadPhotoAdapter
        extends BaseQuickAdapter<PhotoBean, BaseViewHolder> {

    public UploadPhotoAdapter(@Nullable List<PhotoBean> data) {
        super(R.layout.item_upload_photo, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PhotoBean item) {
        // Taps on these child ids are routed to the adapter's item-child click listener.
        baseViewHolder.addOnClickListener(R.id.view_item);
        baseViewHolder.addOnClickListener(R.id.iv_edit);
        // The status text is the same for every item, whatever the PhotoBean holds.
        baseViewHolder.setText(R.id.tv_upload_status, R.string.upload_status_finish);
        ImageLoader.loadRound(
                mContext,
                item.getUrl(),
                baseViewHolder.getView(R.id.iv_photo), 5);
    }
}
