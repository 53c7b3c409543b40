/*
 * Abstract paged-list fragment built on a RecyclerView, a SwipeRefreshLayout and an EmptyView,
 * using a BaseGreedoAdapter. A pull to refresh or a tap on the error view calls loadData(1). A
 * load-more request calls loadData(currentPage + 1). The presenter reports back through
 * showContent, which replaces mList with page 1, and showMoreContent, which appends to mList and
 * advances currentPage. showError and showNoMore finish the load-more state. The adapter receives
 * mList itself through setNewData, and later appends to mList are shown by notifyDataSetChanged.
 */
package com.zalvozo.mobile.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.common.utils.AppUtils;
import com.common.utils.ToastUtils;
import com.zalvozo.mobile.R;
import com.zalvozo.mobile.mvp.base.BaseListView;
import com.zalvozo.mobile.mvp.base.BasePresenter;
import com.zalvozo.mobile.ui.adapter.base.BaseGreedoAdapter;
import com.zalvozo.mobile.view.EmptyView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseGreedoListFragment<P extends BasePresenter, K> extends BaseFragment<P>
        implements BaseListView<K>,
        SwipeRefreshLayout.OnRefreshListener, BaseGreedoAdapter.RequestLoadMoreListener {

    public static final String TAG = "BaseGreedoListFragment";
    /**
     * The three views are assigned by the generated binding class and are null again after unbind.
     */
    @BindView(R.id.recycler)
    protected RecyclerView mRecyclerView;

    @BindView(R.id.refresh)
    protected SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.emptyview)
    protected EmptyView mEmptyView;

    protected BaseGreedoAdapter mAdapter;
    /**
     * When true, complete() shows a success toast and then resets this flag.
     */
    protected boolean mIsRefreshing = false;
    protected List<K> mList = new ArrayList<>();

    /**
     * 1-based number of the last page shown. showContent resets it to 1 and showMoreContent
     * increments it.
     */
    protected int currentPage = 1;

    /**
     * Controls whether showContent turns load-more back on. isEnableLoadMore, by contrast, decides
     * whether the listener is registered at all.
     */
    protected boolean enableLoadMore = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_common_list;
    }

    protected abstract void onErrorViewClick(View view);

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);

        mAdapter = getAdapter();
        // The listener is registered only when the subclass allows it. Load-more is then switched
        // off until showContent runs, so no page-2 request fires before page 1 has arrived.
        if (isEnableLoadMore()){
            mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        }
        mAdapter.setEnableLoadMore(false);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(getLayoutManager());
        mRecyclerView.setAdapter(mAdapter);

        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        mEmptyView.setOnErrorViewClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retrying from the error view always restarts at page 1.
                loadData(1);
            }
        });
    }

    protected boolean isEnableLoadMore(){
        return true;
    }

    protected abstract BaseGreedoAdapter getAdapter();

    protected abstract void loadData(int page);

    protected abstract RecyclerView.LayoutManager getLayoutManager();

    @Override
    public void onRefresh() {
        loadData(1);
    }

    @Override
    public void onLoadMoreRequested() {
        // With currentPage 2 this requests page 3. currentPage advances only when showMoreContent
        // arrives, so after a failed load a retry asks for page 3 again.
        loadData(currentPage + 1);
    }

    @Override
    public void showLoading() {
        // Posted to the view's queue, so the change runs on the UI thread after pending work.
        mSwipeRefreshLayout.post(() -> mSwipeRefreshLayout.setRefreshing(true));

        // The full-screen loading state appears only when nothing is listed yet. A refresh over
        // existing items keeps them visible.
        if (mList.isEmpty()) {
            mEmptyView.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        mSwipeRefreshLayout.post(() -> mSwipeRefreshLayout.setRefreshing(false));
        mEmptyView.hideLoading();
    }

    @Override
    public void showContent(List<K> list) {
        mList.clear();
        currentPage = 1;
        // mList was just cleared. notifyDataSetChanged redraws an adapter that holds mList as
        // empty, and loadMoreEnd stops further page requests.
        if (list == null || list.size() == 0) {
            mAdapter.loadMoreEnd();
            mAdapter.notifyDataSetChanged();
            mEmptyView.showEmpty();
        } else {
            mList.addAll(list);
            mAdapter.setNewData((List) mList);
        }

        if (enableLoadMore){
            mAdapter.setEnableLoadMore(true);
        }
    }

    @Override
    public void showMoreContent(List<K> list) {
        // Advances even when the page is empty. For example, an empty page 3 sets currentPage to 3
        // and loadMoreEnd stops further requests.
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
    public void showError(String error) {
        // A failed load-more keeps the loaded items and lets the next bind retry. Otherwise only a
        // page-1 error clears the list and shows the error view.
        if (currentPage == 1 && !mAdapter.isLoading()) {
            mList.clear();
            mAdapter.notifyDataSetChanged();
            mEmptyView.showError();
        } else {
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void showNoMore() {
        mAdapter.loadMoreEnd();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void complete() {
        // The spinner stops 650 ms later. The null check covers a fragment whose views were
        // unbound in the meantime.
        AppUtils.runOnUIDelayed(() -> {
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }
                , 650);

        // A success toast appears only for a refresh that was flagged in mIsRefreshing.
        if (mIsRefreshing) {
            ToastUtils.showSingleLongToast("刷新成功");
        }

        mIsRefreshing = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
