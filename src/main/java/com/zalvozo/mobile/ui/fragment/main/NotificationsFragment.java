/*
 * Lists notifications in a vertical list loaded through NotificationPresenter, which reports back
 * through the ListView callbacks here. Page 1 is requested on lazy init, on an error-view tap, and
 * from resetUserInfo once the view is initialised. Tapping a row opens the user page or photo
 * detail that matches its object type and, for an unread row, asks the presenter to mark it read;
 * the row changes only when readNotificationSuccess arrives. The read-all button goes through a
 * confirm dialog and then a progress dialog, which both read-all callbacks close.
 */
package com.zalvozo.mobile.ui.fragment.main;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.utils.ToastUtils;
import com.common.utils.statusbar.StatusBarUtils;
import com.common.utils.statusbar.bar.StateAppBar;
import com.common.widget.divider.RecycleViewDivider;
import com.common.widget.materialdialogs.DialogAction;
import com.common.widget.materialdialogs.MaterialDialog;
import com.zalvozo.mobile.R;
import com.zalvozo.mobile.api.ApiConstants;
import com.zalvozo.mobile.base.BaseListFragment;
import com.zalvozo.mobile.model.bean.NotificationBean;
import com.zalvozo.mobile.model.bean.PhotoBean;
import com.zalvozo.mobile.model.bean.UserBean;
import com.zalvozo.mobile.mvp.contract.main.NotificationContract;
import com.zalvozo.mobile.mvp.presenter.main.NotificationPresenter;
import com.zalvozo.mobile.ui.activity.UserCenterActivity;
import com.zalvozo.mobile.ui.activity.photo.PhotoDetailActivity;
import com.zalvozo.mobile.ui.adapter.NotificationAdapter;
import com.zalvozo.mobile.view.dialog.DialogMaker;

/**
 * des:通知页面
 */
public class NotificationsFragment extends BaseListFragment<NotificationPresenter, NotificationBean> implements NotificationContract.ListView<NotificationBean> {
    /**
     * The arguments Bundle is empty, and nothing is read back from it.
     */
    public static NotificationsFragment newInstance() {
        Bundle args = new Bundle();
        NotificationsFragment fragment = new NotificationsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * NotificationsFragment_ViewBinding fills these in, so they stay package-visible and hold
     * views only between binding and unbind.
     */
    AppBarLayout mAppBarLayout;
    Toolbar mToolbar;

    UserBean userInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notifications;
    }

    @Override
    protected NotificationPresenter loadPresenter() {
        return new NotificationPresenter();
    }

    @Override
    protected void initView() {
        super.initView();

        mToolbar.setTitle(R.string.notification);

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
        // Page 1 is requested when the base class runs its lazy initialisation, not in initData.
        loadData(1);
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // While the list has no rows, the adapter shows loadingView in their place.
        mAdapter.setEmptyView(loadingView);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    protected void onErrorViewClick(View view) {
        // A retry from the error view always starts again at page 1.
        loadData(1);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // This also attaches a thin divider between rows, so mRecyclerView must already be bound
        // when the base class asks for the layout manager.
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL,
                getResources().getDimensionPixelSize(R.dimen.common_thin_divider_height),
                getResources().getColor(R.color.common_divider)));
        return new LinearLayoutManager(mContext);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        NotificationAdapter adapter = new NotificationAdapter(mList);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked child view is not checked, so every clickable child in a row acts
                // the same way.
                NotificationBean bean = mList.get(position);
                // Only the user and image types open a screen. A row of any other type opens
                // nothing but can still be marked read below.
                if (bean.getObject_type().equals(ApiConstants.TYPE_NOTIFICATION_USER)) {
                    UserBean user = new UserBean();
                    user.setId(bean.getOperator_id());
                    user.setUsername(bean.getOperator_name());
                    UserCenterActivity.start(mActivity, user);
                } else if (bean.getObject_type().equals(ApiConstants.TYPE_NOTIFICATION_IMAGE)) {
                    PhotoBean photo = new PhotoBean();
                    photo.setId(bean.getObject_id());
                    PhotoDetailActivity.start(mActivity, photo);
                }
                // This is sent for every tapped unread row, whatever its type. For example, a row
                // at position 3 with id 42 and is_read 0 calls readNotification(3, 42), and its
                // flag stays 0 until the success callback.
                if (bean.getIs_read() == 0) {
                    mPresenter.readNotification(position, bean.getId());
                }
            }
        });
        // The full-page check runs first, but setEnableLoadMore(false) comes right after it, so
        // load-more ends up off in every case and scrolling never asks for more pages.
        adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        adapter.setEnableLoadMore(false);
        return adapter;
    }

    @Override
    protected void loadData(int page) {
        mPresenter.getNotificationList(page);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // This runs each time the fragment becomes visible, not only once. It is skipped when no
        // activity is attached.
        if (mActivity != null) {
            //白色状态栏，深色图标
            StateAppBar.setStatusBarColor(mActivity, ContextCompat.getColor(mActivity, R.color.white));
            StatusBarUtils.StatusBarLightMode(mActivity);
        }
    }

    @Override
    public void readNotificationSuccess(int position, long id) {
        // The row is marked read only after the server confirms, and only while the position
        // still points at the row that was tapped.
        if (position < mList.size() && mList.get(position).getId() == id) {
            mList.get(position).setIs_read(1);
            mAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void readNotificationFailure(String message) {

    }

    @Override
    public void readAllNotificationSuccess() {
        // The local copies are marked read without reloading from the server, and then every row
        // is redrawn at once.
        for (NotificationBean bean : mList) {
            bean.setIs_read(1);
        }
        mAdapter.notifyDataSetChanged();
        // Closes the progress dialog opened by the positive action in onReadAll.
        DialogMaker.dismissProgressDialog();
        ToastUtils.showToast(R.string.notification_read_all_success);
    }

    @Override
    public void readAllNotificationFailure(String message) {
        DialogMaker.dismissProgressDialog();
        ToastUtils.showToast(message);
    }

    /**
     * Built on the first onReadAll call and reused after that.
     */
    MaterialDialog readAllDialog;

    /**
     * Called from the read-all button click set up in NotificationsFragment_ViewBinding. Only the
     * positive button starts the request; cancel just closes the dialog.
     */
    void onReadAll() {
        if (readAllDialog == null) {
            readAllDialog = new MaterialDialog.Builder(mActivity)
                    .content(R.string.notification_read_all_confim)
                    .positiveText(R.string.notification_read_all_ok)
                    .negativeText(R.string.dialog_cancel)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            DialogMaker.showProgressDialog(mActivity, getString(R.string.notification_read_all_ing));
                            mPresenter.readAllNotification();
                        }
                    })
                    .build();
        }
        readAllDialog.show();
    }

    public void resetUserInfo(UserBean userBean) {
        this.userInfo = userBean;
        // Before initialisation only the user is stored, and the lazy first load fetches page 1 on
        // its own. After initialisation, the page counter and rows are reset and page 1 is
        // reloaded at once.
        if (isInited) {
            currentPage=1;
            mList.clear();
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            loadData(1);
        }
    }
}
