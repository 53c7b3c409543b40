/*
 * Shows a list of tag strings in item_pending_photo_tag rows, writing each string into the tv_tag
 * text view.
 */
package com.zalvozo.mobile.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvozo.mobile.R;

import java.util.List;

public class PendingPhotoTagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PendingPhotoTagAdapter(List<String> tags) {
        super(R.layout.item_pending_photo_tag, tags);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_tag, item);
    }
}
