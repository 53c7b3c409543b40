/*
 * Uses a BaseQuickAdapter with a custom load-more view. Separate error, loading and empty views
 * are inflated once in initView and swapped in with setEmptyView. Paging matches the fragment
 * base: refresh asks for page 1, and load-more asks for currentPage + 1. The presenter's
 * showContent and showMoreContent replace or extend mList, which the adapter receives through
 * setNewData. A pull-to-refresh reloads only when the first item is visible.
 */
package com.zalvozo.mobile.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.utils.AppUtils;
import com.common.utils.ToastUtils;
import com.zalvozo.mobile.R;
import com.zalvozo.mobile.mvp.base.BaseListView;
import com.zalvozo.mobile.view.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list activity with load-more on from the start. BaseListActivity_ViewBinding, which
 * subclass bindings extend, binds mRecyclerView and mSwipeRefreshLayout before initView runs.
 */
public abstract class BaseListActivity<P extends RxPresenter, K> extends BaseActivity<P>
        implements BaseListView<K>, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    public static final String TAG = "BaseListActivity";

    protected BaseQuickAdapter mAdapter;
    protected RecyclerView mRecyclerView;
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    protected boolean mIsRefreshing = false;
    protected List<K> mList = new ArrayList<>();
    protected int currentPage = 1;

    protected View errorView;
    protected View loadingView;
    protected View emptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_list;
    }

    protected abstract void onErrorViewClick(View view);

    @Override
    protected void initView() {

        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflated without a parent. Each view is attached only when passed to setEmptyView.
        errorView = inflater.inflate(R.layout.view_network_error, null, false);
        loadingView = inflater.inflate(R.layout.view_loading, null, false);
        emptyView = inflater.inflate(R.layout.view_empty, null, false);

        // A tap on the error view shows the spinner before the subclass retries.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoading();
                onErrorViewClick(view);
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);

        mAdapter = getAdapter();
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setEnableLoadMore(true);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(getLayoutManager());
        mRecyclerView.setAdapter(mAdapter);

        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    protected abstract BaseQuickAdapter getAdapter();

    protected abstract void loadData(int page);

    protected abstract RecyclerView.LayoutManager getLayoutManager();


    @Override
    public void onRefresh() {
        // getLayoutManager must return a LinearLayoutManager or a subclass of it, or this cast
        // throws ClassCastException.
        if (((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition() == 0) {
            //列表在最顶部刷新才加载数据，否则只是刷新动画
            loadData(1);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // As in the fragment base, a failed page does not advance currentPage, so the same page is
        // requested again.
        loadData(currentPage + 1);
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
    public void showContent(List<K> list) {
        mList.clear();
        currentPage = 1;
        // An empty first page empties the adapter and ends load-more.
        if (list == null || list.size() == 0) {
            mAdapter.setNewData(mList);
            mAdapter.loadMoreEnd();
        } else {
            mList.addAll(list);
            mAdapter.setNewData(mList);
        }
        // Load-more is turned back on after every first page, including an empty one.
        mAdapter.setEnableLoadMore(true);
    }

    @Override
    public void showMoreContent(List<K> list) {
        // Incremented before the empty check, so an empty page still counts as loaded.
        currentPage++;

        if (list == null || list.size() == 0) {
            mAdapter.loadMoreEnd();
        } else {
            mList.addAll(list);
            mAdapter.notifyDataSetChanged();
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void showNoMore() {
        mAdapter.loadMoreEnd();
    }

    @Override
    public void showError(String error) {
        // Only a first-page error swaps in the error view. Later pages are left as they are here,
        // and showLoadMoreError marks a load-more as failed.
        if (currentPage == 1) {
            mAdapter.setEmptyView(errorView);
        }
    }

    public void showNetworkError() {
        mAdapter.setEmptyView(errorView);
    }

    public void showLoadMoreError() {
        mAdapter.loadMoreFail();
    }

    @Override
    public void complete() {
        // The spinner stops 650 ms later, and the null check guards against views that are gone by
        // then.
        AppUtils.runOnUIDelayed(() -> {
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }
                , 650);

        if (mIsRefreshing) {
            ToastUtils.showSingleLongToast("刷新成功");
        }

        mIsRefreshing = false;
    }

    /**
     * Change animations are off from initView, so the row redraws without a cross-fade.
     */
    public void itemNotifyChanged(int position){
        mAdapter.notifyItemChanged(position);
    }

}
