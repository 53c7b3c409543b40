package com.zalvozo.mobile.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.zalvozo.mobile.R;

/**
 * The lists' load-more footer: a spinner while loading, a retry line on failure, an end line.
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    protected int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
