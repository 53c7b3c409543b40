/*
 * Shows one user's collections as a two-column grid, fetched by CollectionsPresenter for the id
 * set through resetUserData. Nothing is requested while that id is 0, so the lazy first load does
 * nothing until resetUserData supplies an id. Once the view is ready, each reset clears the grid
 * and reloads it. Pull-to-refresh and load-more are both off, so the whole list comes from a
 * single request, and tapping an item opens PhotoListActivity in collection mode for that
 * collection.
 */
package com.zalvozo.mobile.ui.fragment.main.my;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalvozo.mobile.R;
import com.zalvozo.mobile.base.BaseListFragment;
import com.zalvozo.mobile.model.bean.CollectBean;
import com.zalvozo.mobile.model.bean.CollectionsBean;
import com.zalvozo.mobile.mvp.contract.CollectionsContract;
import com.zalvozo.mobile.mvp.presenter.CollectionsPresenter;
import com.zalvozo.mobile.ui.activity.photo.PhotoListActivity;
import com.zalvozo.mobile.ui.adapter.MyCollectionsAdapter;

public class CollectionListFragment extends BaseListFragment<CollectionsPresenter, CollectionsBean> implements CollectionsContract.ListView<CollectionsBean> {

    /**
     * 0 means no user has been set yet; loadData does nothing while it stays 0.
     */
    private long userId;

    public static CollectionListFragment newInstance() {
        Bundle args = new Bundle();
        CollectionListFragment fragment = new CollectionListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_collections;
    }

    @Override
    protected CollectionsPresenter loadPresenter() {
        return new CollectionsPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        // With pull-to-refresh off, reloads happen only through resetUserData or the error view.
        mSwipeRefreshLayout.setEnabled(false);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        loadData(1);
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void showError(String errorMsg) {
        super.showError(errorMsg);
    }

    @Override
    protected void onErrorViewClick(View view) {
        // A retry goes through the same single request as the first load.
        loadData(1);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Two columns, filled row by row from top to bottom.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        // DividerItemDecoration draws only along the orientation it is given, so with VERTICAL the
        // divider_collections drawable separates rows, not the two columns.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mRecyclerView.getContext(),
                layoutManager.getOrientation());
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.divider_collections));
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        return layoutManager;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        MyCollectionsAdapter adapter = new MyCollectionsAdapter(mList);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Every child click passes the whole bean for that position to PhotoListActivity.
                CollectionsBean collectionsBean = mList.get(position);
                PhotoListActivity.start(mActivity, PhotoListActivity.TYPE_LIST_COLLECTION, collectionsBean);
            }
        });
        return adapter;
    }

    @Override
    protected void loadData(int page) {
        // The page argument is ignored, and every load sends the same request for userId. With
        // userId 0 nothing is requested, so the lazy first load waits for resetUserData.
        if (userId != 0) {
            mPresenter.getCollectionsList(userId, 0L);
        }
    }

    public void resetUserData(long userId) {
        this.userId = userId;
        // Before initialisation only the id is stored, and the lazy load picks it up. After
        // initialisation the grid is emptied and reloaded, which relies on mAdapter existing once
        // isInited is true.
        if (isInited) {
            currentPage = 1;
            mList.clear();
            mAdapter.notifyDataSetChanged();
            loadData(1);
        }
    }

    @Override
    protected boolean isEnableLoadMore() {
        // No further pages are asked for; every row comes from the one request in loadData.
        return false;
    }

    /**
     * The contract's collect, create-collection and loading-dialog callbacks have empty bodies
     * here, so those results change nothing on this screen.
     */
    @Override
    public void onCollectFailure(String errorMsg) {

    }

    @Override
    public void onCollectSuccess(int position, boolean isCollect, CollectBean data) {

    }


    @Override
    public void createCollectionSuccess(CollectionsBean bean) {

    }

    @Override
    public void createCollectionFailure(String errorMsg) {

    }

    @Override
    public void showLoadingDialog(String msg) {

    }

    @Override
    public void hideLoadingDialog() {

    }
}
