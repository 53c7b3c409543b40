/*
 * A photo adapter that passes the context and PhotoBean list straight to BaseGreedoAdapter and
 * adds no behavior of its own.
 */
package com.zalvozo.mobile.ui.adapter;

import android.content.Context;

import com.zalvozo.mobile.model.bean.PhotoBean;
import com.zalvozo.mobile.ui.adapter.base.BaseGreedoAdapter;

import java.util.List;

public class DiscoverPhotoAdapter extends BaseGreedoAdapter {

    public DiscoverPhotoAdapter(Context context, List<PhotoBean> items) {
        super(context, items);
    }
}
