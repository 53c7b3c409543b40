/*
 * Runs a paged list inside a fragment. initView builds the adapter, the list and the three state
 * views. The subclass's loadData(page) fetches a page, and the result comes back through
 * showContent, showMoreContent, showNoMore, showError and complete. Pull-to-refresh asks for page
 * 1, and reaching the end asks for currentPage + 1. mList is the single list the adapter shows.
 * initView reads mRecyclerView and mSwipeRefreshLayout, so it must run after the views are bound.
 */
package com.zalvozo.mobile.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.utils.AppUtils;
import com.zalvozo.mobile.R;
import com.zalvozo.mobile.mvp.base.BaseListView;
import com.zalvozo.mobile.mvp.base.BasePresenter;
import com.zalvozo.mobile.view.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list fragment, the fragment form of BaseListActivity. currentPage is the last page shown,
 * counting from 1; loading, error and empty views take the adapter's empty-view slot.
 */
public abstract class BaseListFragment<P extends BasePresenter, K> extends BaseFragment<P>
        implements BaseListView<K>, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    protected RecyclerView mRecyclerView;
    protected SwipeRefreshLayout mSwipeRefreshLayout;

    protected BaseQuickAdapter mAdapter;
    protected boolean mIsRefreshing = false;
    protected List<K> mList = new ArrayList<>();
    protected int currentPage = 1;

    protected View errorView;
    protected View loadingView;
    protected View emptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list;
    }

    protected abstract void onErrorViewClick(View view);

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Each state view is inflated with no parent so that it can later be handed to the adapter
        // as its empty view.
        errorView = inflater.inflate(R.layout.view_network_error, null, false);
        loadingView = inflater.inflate(R.layout.view_loading, null, false);
        emptyView = inflater.inflate(R.layout.view_empty, null, false);

        // The spinner turns on before the subclass decides how to retry.
        errorView.setOnClickListener(view -> {
            showLoading();
            onErrorViewClick(view);
        });

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);

        mAdapter = getAdapter();
        if (isEnableLoadMore()) {
            // The listener is attached only when the subclass allows paging; showContent checks
            // isEnableLoadMore again before turning load-more on.
            mAdapter.setOnLoadMoreListener(this, mRecyclerView);
            mAdapter.setLoadMoreView(new CustomLoadMoreView());
        }
        // Load-more stays off until showContent delivers page 1.
        mAdapter.setEnableLoadMore(false);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(getLayoutManager());
        mRecyclerView.setAdapter(mAdapter);

        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    protected boolean isEnableLoadMore() {
        return true;
    }

    protected abstract BaseQuickAdapter getAdapter();

    protected abstract void loadData(int page);

    protected abstract RecyclerView.LayoutManager getLayoutManager();

    @Override
    public void onRefresh() {
        mIsRefreshing = true;
        loadData(1);
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: after page 1 and two further pages, currentPage is 3, so this requests page 4.
        loadData(currentPage + 1);
    }

    @Override
    public void showLoading() {
        // Posting to the view's queue runs the change on the UI thread after any pending layout
        // pass.
        mSwipeRefreshLayout.post(() -> mSwipeRefreshLayout.setRefreshing(true));
    }

    @Override
    public void hideLoading() {
        mSwipeRefreshLayout.post(() -> mSwipeRefreshLayout.setRefreshing(false));
    }

    @Override
    public void showContent(List<K> list) {
        mList.clear();
        // Page 1 replaces everything: the list is emptied and the counter reset even when the
        // answer is empty.
        currentPage = 1;
        if (list == null || list.size() == 0) {
            mAdapter.setNewData(mList);
            mAdapter.setEmptyView(emptyView);
            // Ending load-more on an empty first page stops requests for page 2 while emptyView is
            // shown.
            mAdapter.loadMoreEnd();
        } else {
            mList.addAll(list);
            mAdapter.setNewData(mList);
        }
        if (isEnableLoadMore()) {
            mAdapter.setEnableLoadMore(true);
        }
    }

    @Override
    public void showMoreContent(List<K> list) {
        // The counter moves forward even for an empty page, because that page was requested;
        // loadMoreEnd then stops any further requests.
        currentPage++;
        if (list == null || list.size() == 0) {
            mAdapter.loadMoreEnd();
        } else {
            mList.addAll(list);
            // mList is the same list passed to setNewData, so adding to it and notifying shows the
            // new rows without handing over new data.
            mAdapter.notifyDataSetChanged();
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void showNoMore() {
        mAdapter.loadMoreEnd();
    }

    /**
     * A page-1 error replaces the list with the error view; a later page's error lets load-more
     * retry that page.
     */
    @Override
    public void showError(String error) {
        // Example: with currentPage 1 and no rows, nothing is on screen, so errorView fills the
        // list. With rows already shown, only the footer reports the failure.
        if (currentPage == 1 && mList.isEmpty()) {
            mAdapter.setEmptyView(errorView);
        } else {
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void complete() {
        // The spinner stops 650 ms later, and the view is checked for null because unbind may
        // clear it in between; mIsRefreshing is cleared at once.
        AppUtils.runOnUIDelayed(() -> {
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }, 650);
        mIsRefreshing = false;
    }
}
