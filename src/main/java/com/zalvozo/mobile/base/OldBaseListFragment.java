/*
 * Base for list fragments that load and page their data themselves. initView only hooks up and
 * colours pull-to-refresh, and the spinner follows showLoading, hideLoading and complete. mList is
 * left for subclasses to fill.
 */
package com.zalvozo.mobile.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.utils.AppUtils;
import com.zalvozo.mobile.R;
import com.zalvozo.mobile.mvp.base.BaseListView;
import com.zalvozo.mobile.mvp.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The earlier list base: it binds the list and the refresh layout and keeps the items, while the
 * subclass sets up its own adapter and paging.
 */
public abstract class OldBaseListFragment<P extends BasePresenter, K> extends BaseFragment<P>
        implements BaseListView<K>, SwipeRefreshLayout.OnRefreshListener {

    protected RecyclerView mRecyclerView;
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    protected List<K> mList = new ArrayList<>();

    protected abstract void onErrorViewClick(View view);

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
    }

    @Override
    public void onRefresh() {
        // A pull here only stops the spinner, so a subclass that reloads on pull must override
        // onRefresh.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showLoading() {
        mSwipeRefreshLayout.post(() -> mSwipeRefreshLayout.setRefreshing(true));
    }

    @Override
    public void hideLoading() {
        mSwipeRefreshLayout.post(() -> mSwipeRefreshLayout.setRefreshing(false));
    }

    @Override
    public void complete() {
        // The same 650 ms delay as the paged base; the null check covers views that were unbound
        // before the delay ends.
        AppUtils.runOnUIDelayed(() -> {
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }, 650);
    }
}
