/*
 * Shows either the followers or the followed users of one user, chosen by the type argument, and
 * lets the viewer open a profile or toggle following from each row. FollowerListPresenter fetches
 * pages for the id set through resetUserData and reports follow results through onFollowSuccess
 * and onFollowFailure. The adapter is told whether the id matches DataManager's user id on lazy
 * init and on every reset after initialisation. While the id is 0, no request is sent.
 */
package com.zalvozo.mobile.ui.fragment.main.my;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.utils.ToastUtils;
import com.common.widget.divider.RecycleViewDivider;
import com.zalvozo.mobile.R;
import com.zalvozo.mobile.base.BaseListFragment;
import com.zalvozo.mobile.data.DataManager;
import com.zalvozo.mobile.model.bean.UserBean;
import com.zalvozo.mobile.mvp.contract.main.my.FollowerListContract;
import com.zalvozo.mobile.mvp.presenter.main.my.FollowerListPresenter;
import com.zalvozo.mobile.ui.activity.UserCenterActivity;
import com.zalvozo.mobile.ui.adapter.FollowerListAdapter;
import com.zalvozo.mobile.utils.LogUtils;

public class FollowerListFragment extends BaseListFragment<FollowerListPresenter, UserBean> implements FollowerListContract.ListView<UserBean> {
    /**
     * These values are stored under the "type" argument. Any value other than TYPE_FOLLOWER makes
     * loadData request the following list.
     */
    public static final int TYPE_FOLLOWER = 0;
    public static final int TYPE_FOLLOWING = 1;

    public static FollowerListFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        FollowerListFragment fragment = new FollowerListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private long userId;
    /**
     * Read from the arguments in getAdapter. Until then it is 0, which is TYPE_FOLLOWER.
     */
    private int type;

    @Override
    protected FollowerListPresenter loadPresenter() {
        return new FollowerListPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        // mAdapter is used right after super.initView, so that call must already have built the
        // adapter.
        mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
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
        LogUtils.d("Follow", "isMy :" + isMyFollower());
        if (mAdapter != null) {
            ((FollowerListAdapter) mAdapter).setIsMy(isMyFollower());
        }
        loadData(1);
    }

    public void resetUserData(long userId) {
        this.userId = userId;
        if (isInited) {
            currentPage = 1;
            mList.clear();
            if (mAdapter != null) {
                ((FollowerListAdapter) mAdapter).setIsMy(isMyFollower());
                mAdapter.notifyDataSetChanged();
            }
            loadData(1);
        }
    }

    public boolean isMyFollower() {
        // For example, if DataManager returns 0 and userId is also 0, the result is false, so an
        // id of 0 never counts as the viewer's own list.
        return userId == DataManager.getUserId() && DataManager.getUserId() != 0;
    }

    @Override
    public void showLoading() {
        super.showLoading();
        mAdapter.setEmptyView(loadingView);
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
        loadData(1);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext,
                LinearLayoutManager.VERTICAL));
        return new LinearLayoutManager(mContext);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // A missing argument falls back to TYPE_FOLLOWER.
        type = getArguments().getInt("type", TYPE_FOLLOWER);
        FollowerListAdapter adapter = new FollowerListAdapter(mList, type);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicks on child views with any other id are ignored.
                if (view.getId() == R.id.view_item) {
                    LogUtils.d("Follower", "onItemChildClick");
                    UserCenterActivity.start(mActivity, mList.get(position));
                } else if (view.getId() == R.id.btn_action) {
                    // Toggles the state: is_following 1 sends follow=false, which unfollows; 0 or
                    // any other value sends follow=true.
                    boolean follow = mList.get(position).getIs_following() != 1;
                    mPresenter.follow(position, mList.get(position).getId(), follow);
                }
            }
        });
        return adapter;
    }

    @Override
    protected void loadData(int page) {
        // The page number is passed through unchanged, and the stored type picks which list is
        // fetched.
        if (userId != 0) {
            if (type == TYPE_FOLLOWER) {
                mPresenter.getFollowerList(userId, page);
            } else {
                mPresenter.getFollowingList(userId, page);
            }
        }
    }

    @Override
    public void onFollowSuccess(int position, boolean isFollowing, int followerCount) {
        // The new flag comes from the server's answer, not from the request that was sent.
        mList.get(position).setIs_following(isFollowing ? 1 : 0);
        if (!isFollowing) {
            ToastUtils.showToast(R.string.unfollow_success);
            if (isMyFollower() && type == TYPE_FOLLOWING) {//从自己的关注列表中移除
                mList.remove(position);
            }
        } else {
            ToastUtils.showToast(R.string.follow_success);
        }
        // One full refresh covers both the changed button and a removed row, after which the rows
        // below it move up one position.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFollowFailure(String errorMsg) {
        // The error is shown as a long toast, and the list is left unchanged.
        ToastUtils.showLongToast(errorMsg);
    }
}
