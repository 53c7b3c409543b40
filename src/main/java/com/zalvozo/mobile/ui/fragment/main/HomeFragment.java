/*
 * Shows a vertical list of photos loaded page by page through the presenter, and lets the user
 * like or collect a photo, open it, or open its author's page from each row. Like and collect
 * first pass a login check. Their results come back as callbacks that update the photo at the same
 * position in mList and redraw only that row. One collections dialog is created on first use,
 * reused after that, and released in onDestroy.
 */
package com.zalvozo.mobile.ui.fragment.main;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.utils.statusbar.StatusBarUtils;
import com.common.utils.statusbar.bar.StateAppBar;
import com.common.widget.divider.RecycleViewDivider;
import com.zalvozo.mobile.R;
import com.zalvozo.mobile.base.BaseListFragment;
import com.zalvozo.mobile.data.DataManager;
import com.zalvozo.mobile.interfaces.PhotoListListener;
import com.zalvozo.mobile.model.bean.CollectBean;
import com.zalvozo.mobile.model.bean.PhotoBean;
import com.zalvozo.mobile.mvp.contract.main.HomeContract;
import com.zalvozo.mobile.mvp.presenter.main.HomePresenter;
import com.zalvozo.mobile.ui.activity.UserCenterActivity;
import com.zalvozo.mobile.ui.activity.photo.PhotoDetailActivity;
import com.zalvozo.mobile.ui.adapter.PhotoListAdapter;
import com.zalvozo.mobile.utils.LogUtils;
import com.zalvozo.mobile.view.CollectionsDialog;

public class HomeFragment
        extends BaseListFragment<HomePresenter,PhotoBean>
        implements HomeContract.ListView<PhotoBean> {


    AppBarLayout mAppBarLayout;
    Toolbar mToolbar;
    FloatingActionButton mFloatingActionButton;

    CollectionsDialog mCollectionsDialog;

    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected HomePresenter loadPresenter() {
        return new HomePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onErrorViewClick(View v) {
        // Tapping the error view retries from page 1.
        loadData(1);
    }

    @Override
    protected void initView() {
        super.initView();

    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        LogUtils.d("Home","onLazyInitView");
        // Requests the first page directly from the presenter, the same request as loadData(1).
        mPresenter.getPhotoList(1);
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    public void showLoading() {
        super.showLoading();
        // The adapter shows its empty view only while it has no items, so the loading view appears
        // on the first load and not over existing rows.
        mAdapter.setEmptyView(loadingView);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void onLikeSuccess(int position,boolean isLike) {
        // Stores 1 for liked and 0 otherwise, then redraws that row only. The position is the one
        // passed to doLike, so the list is expected to keep the same order in between.
        mList.get(position).setIs_liked(isLike?1:0);
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public void onLikeFailure(String msg) {

    }

    @Override
    public void complete() {

    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Adds a 20-unit gap in the list background color between rows each time this method runs.
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, 20, getResources().getColor(R.color.listBg)));

        return new LinearLayoutManager(mContext);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {

        PhotoListAdapter photoListAdapter = new PhotoListAdapter(mList);

        photoListAdapter.setPhotoListListener(new PhotoListListener() {
            @Override
            public void onLike(int position) {
                if(DataManager.checkLogin(mActivity)){
                    // Toggles the state: a photo with is_liked of 1 gets an unlike request
                    // (false), and any other value gets a like request (true).
                    boolean isLike=mList.get(position).getIs_liked()==1?false:true;
                    mPresenter.doLike(position,mList.get(position).getId(),isLike);
                }
            }

            @Override
            public void onCollect(int position) {
                if(DataManager.checkLogin(mActivity)){
                    showCollectionsDialog(position);
                }
            }

            @Override
            public void onItemClickListener(int position, View view) {
                PhotoDetailActivity.start(mActivity,mList.get(position));
            }

            @Override
            public void onOpenUserCenter(int position) {
                UserCenterActivity.start(mActivity,mList.get(position).getUser());
            }
        });


        return photoListAdapter;
    }

    @Override
    protected void loadData(int pageNo) {
        mPresenter.getPhotoList(pageNo);
    }

    /**
     * While the dialog is open, further calls are ignored, so its listener cannot be swapped for
     * another row mid-operation. For example, opening it for row 3 makes a later operationSuccess
     * write is_collected into mList.get(3) and refresh row 3.
     */
    public  void showCollectionsDialog(int position){
        final int photoPosition = position;
        final PhotoBean photoBean = mList.get(photoPosition);
        if (mCollectionsDialog == null) {
            mCollectionsDialog = new CollectionsDialog(mActivity);
        }
        if (!mCollectionsDialog.isShowing()) {
            mCollectionsDialog.setOnCollectionsListener(new CollectionsDialog.OnCollectionsListener() {
                @Override
                public void operationSuccess(long collectionId, CollectBean collectBean) {
                    mList.get(photoPosition).setIs_collected(collectBean.getIs_collected());
                    mAdapter.notifyItemChanged(photoPosition);
                }
            });
            mCollectionsDialog.showDialog(photoBean.getId());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog exists only if a collect was ever started, hence the null check.
        if (mCollectionsDialog != null) {
            mCollectionsDialog.destroy();
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (mActivity != null) {
            StateAppBar.setStatusBarColor(mActivity, ContextCompat.getColor(mActivity,R.color.white));
            StatusBarUtils.StatusBarLightMode(mActivity);
        }
    }

    /**
     * Called by the floating action button's click binding; scrolls smoothly back to the first
     * row.
     */
    void clickToTop(){
        mRecyclerView.smoothScrollToPosition(0);
    }
}
