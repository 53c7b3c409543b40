/*
 * Shows one user's photos in rows arranged by GreedoLayoutManager, paged through
 * MyPhotoListPresenter for the id set by resetUserData. While the id is 0 nothing is requested, so
 * the lazy first load waits for a reset. After initialisation, each reset empties the list and
 * reloads page 1, and tapping a photo opens its detail screen.
 */
package com.zalvozo.mobile.ui.fragment.main.my;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.utils.MeasUtils;
import com.common.widget.greedolayout.GreedoLayoutManager;
import com.common.widget.greedolayout.GreedoSpacingItemDecoration;
import com.zalvozo.mobile.base.BaseGreedoListFragment;
import com.zalvozo.mobile.interfaces.OnItemClickListener;
import com.zalvozo.mobile.model.bean.PhotoBean;
import com.zalvozo.mobile.mvp.contract.main.my.MyPhotoListContract;
import com.zalvozo.mobile.mvp.presenter.main.my.MyPhotoListPresenter;
import com.zalvozo.mobile.ui.activity.photo.PhotoDetailActivity;
import com.zalvozo.mobile.ui.adapter.base.BaseGreedoAdapter;

public class MyPhotoListFragment extends BaseGreedoListFragment<MyPhotoListPresenter, PhotoBean> implements MyPhotoListContract.ListView<PhotoBean> {

    public static MyPhotoListFragment newInstance() {
        Bundle args = new Bundle();
        MyPhotoListFragment fragment = new MyPhotoListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private long userId;

    @Override
    protected MyPhotoListPresenter loadPresenter() {
        return new MyPhotoListPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initListener() {
    }


    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        loadData(1);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // The layout manager is built from mAdapter, so the adapter must exist before the base
        // class asks for it. Rows are capped at 200 dp and photos sit 2 dp apart, both converted
        // to pixels for the current screen.
        GreedoLayoutManager layoutManager = new GreedoLayoutManager(mAdapter);
        layoutManager.setMaxRowHeight(MeasUtils.dpToPx(200, mContext));
        int spacing = MeasUtils.dpToPx(2, mContext);
        mRecyclerView.addItemDecoration(new GreedoSpacingItemDecoration(spacing));
        return layoutManager;
    }

    @Override
    protected BaseGreedoAdapter getAdapter() {
        BaseGreedoAdapter adapter = new BaseGreedoAdapter(mContext, mList, true);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClickListener(int position, View view) {
                // The list's own PhotoBean is passed to the detail screen.
                PhotoDetailActivity.start(mActivity, mList.get(position));
            }
        });
        return adapter;
    }

    @Override
    protected void loadData(int page) {
        // The page number is passed on as given; with userId 0 nothing is fetched.
        if (userId != 0) {
            mPresenter.getPhotoList(userId, page);
        }
    }

    public void resetUserData(long userId) {
        this.userId = userId;
        if (isInited) {
            currentPage = 1;
            mList.clear();
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            loadData(1);
        }
    }

    /**
     * These three overrides have empty bodies, so error-view taps, error messages and completion
     * leave the screen as it is.
     */
    @Override
    protected void onErrorViewClick(View view) {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void complete() {

    }
}
