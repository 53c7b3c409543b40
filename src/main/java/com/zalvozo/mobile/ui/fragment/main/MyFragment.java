/*
 * Shows a user's profile page with avatar, name, counts, action buttons and a four-tab pager of
 * lists, for either the logged-in user or another user. initData takes the user from the "data"
 * argument, or from DataManager when that is absent, and draws what this basic record holds. It
 * then passes the id to every child list and asks MyPresenter for the detail record. That record
 * arrives through updateUserInfo, and on redraw it overrides the basic fields and fills the
 * counts. Follow and send-message requests also go through the presenter, and their success and
 * failure callbacks update the button label, dismiss the progress dialog and toast the outcome.
 * isMyUserCenter decides which buttons and toolbar icons appear.
 */
package com.zalvozo.mobile.ui.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.utils.ToastUtils;
import com.common.widget.materialdialogs.MaterialDialog;
import com.zalvozo.mobile.R;
import com.zalvozo.mobile.base.BaseFragment;
import com.zalvozo.mobile.data.DataManager;
import com.zalvozo.mobile.http.ImageLoader;
import com.zalvozo.mobile.model.bean.MessageBean;
import com.zalvozo.mobile.model.bean.UserBean;
import com.zalvozo.mobile.model.bean.UserDetailBean;
import com.zalvozo.mobile.mvp.contract.main.MyContract;
import com.zalvozo.mobile.mvp.presenter.main.MyPresenter;
import com.zalvozo.mobile.ui.activity.MessageActivity;
import com.zalvozo.mobile.ui.activity.SettingsActivity;
import com.zalvozo.mobile.ui.activity.my.UserProfileActivity;
import com.zalvozo.mobile.ui.activity.photo.PhotoVoteActivity;
import com.zalvozo.mobile.ui.adapter.base.BasePagerAdapter;
import com.zalvozo.mobile.ui.fragment.main.my.CollectionListFragment;
import com.zalvozo.mobile.ui.fragment.main.my.FollowerListFragment;
import com.zalvozo.mobile.ui.fragment.main.my.MyPhotoListFragment;
import com.zalvozo.mobile.utils.LogUtils;
import com.zalvozo.mobile.view.dialog.DialogMaker;

import java.util.ArrayList;
import java.util.List;

public class MyFragment extends BaseFragment<MyPresenter> implements MyContract.View {

    AppBarLayout mAppBarLayout;
    Toolbar mToolbar;
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    TabLayout mTabLayout;
    ViewPager mViewPager;
    ImageView mBackBtn;
    ImageView mSettingsBtn;
    ImageView mCoverIv;
    ImageView mAvatarIv;
    TextView mUsernameTv;
    TextView mTopUsernameTv;
    TextView mIntroduceTv;
    TextView mPhotosCountTv;
    TextView mFollowersCountTv;
    TextView mFollowingCountTv;
    TextView mMessageBtn;
    TextView mFollowBtn;
    TextView mDonateBtn;
    TextView mVoteBtn;


    /**
     * Filled by initFragments and handed to BasePagerAdapter in initViewPager, so initFragments
     * must run first or the adapter gets null lists.
     */
    private List<Fragment> mFragments;
    private List<String> mTitles;

    BasePagerAdapter adapter;
    MyPhotoListFragment mMyPhotoListFragment;
    CollectionListFragment mCollectionListFragment;
    FollowerListFragment mFollowerListFragment;
    FollowerListFragment mFollowingListFragment;

    /**
     * The user whose page this is. It is null only when neither the arguments nor DataManager
     * supply one; then getUserData does nothing and isMyUserCenter treats the page as another
     * user's.
     */
    UserBean userInfo;
    /**
     * Detail record for userInfo, null until updateUserInfo stores one; resetUserInfo clears it,
     * and onClickFollow ignores clicks while it is null.
     */
    UserDetailBean userDetailInfo;

    /**
     * Built on the first showSendMessageDialog call and shown again by later calls.
     */
    MaterialDialog mSendMessageDialog;

    /**
     * The avatar is clickable on every page, but only the logged-in user's own page opens
     * UserProfileActivity; elsewhere the tap does nothing.
     */
    void onOpenUserProfile() {
        if (isMyUserCenter()) {
            UserProfileActivity.start(mActivity);
        }
    }

    void onClickBack() {
        mActivity.finish();
    }

    void onOpenSettings() {
        SettingsActivity.start(mActivity);
    }

    void onClickMessage() {
        // Nothing happens unless DataManager.checkLogin passes.
        if (DataManager.checkLogin(mActivity)) {
            if (!isMyUserCenter()) {
                // 发私信
                showSendMessageDialog();
            } else {
                // 去消息列表界面
                MessageActivity.start(mActivity);
            }
        }
    }

    /**
     * The request asks for the opposite of the cached flag: with is_following 1 it calls
     * follow(id, false), and with 0 it calls follow(id, true). Clicks without login, on one's own
     * page, or before the detail record has arrived are ignored.
     */
    void onClickFollow() {
        // 关注状态 0：未关注，1：已关注
        if (DataManager.checkLogin(mActivity) && !isMyUserCenter()) {
            if (userDetailInfo != null) {
                boolean isFollowing = userDetailInfo.getIs_following() == 1;
                mPresenter.follow(userInfo.getId(), !isFollowing);
            }
        }
    }

    void onClickDonate() {

    }

    void onClickVote() {
        if (DataManager.checkLogin(mActivity)) {
            PhotoVoteActivity.start(mActivity);
        }
    }

    /**
     * With no "data" argument, initData falls back to the user that DataManager.getUserInfo
     * returns.
     */
    public static MyFragment newInstance() {
        Bundle args = new Bundle();
        MyFragment fragment = new MyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 从用户中心直接进入的情况，传入userbean然后主动刷新
     */
    public static MyFragment newInstance(UserBean userBean) {
        Bundle args = new Bundle();
        // The key "data" must match the one initData reads back.
        args.putSerializable("data", userBean);
        MyFragment fragment = new MyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected MyPresenter loadPresenter() {
        return new MyPresenter();
    }

    @Override
    protected void initView() {
        // Order matters: initViewPager hands the lists built by initFragments to the adapter.
        initFragments();
        initViewPager();
    }

    /**
     * Shows the back button on another user's page and the settings button on one's own.
     * updateUserInfoUI calls it on every redraw, so it follows any change of userInfo.
     */
    public void initToolbar() {
        if (isMyUserCenter()) {
            mBackBtn.setVisibility(View.GONE);
            mSettingsBtn.setVisibility(View.VISIBLE);
        } else {
            mBackBtn.setVisibility(View.VISIBLE);
            mSettingsBtn.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }

    /**
     * Titles and fragments are paired by index: photos, collection, following, followers. The
     * TYPE_FOLLOWING instance is added before TYPE_FOLLOWER so it sits under the "following"
     * title. Keep both lists in the same order.
     */
    public void initFragments() {
        mFragments = new ArrayList<>();
        mTitles = new ArrayList<>();
        mTitles.add(getString(R.string.my_tab_photos));
        mTitles.add(getString(R.string.my_tab_collection));
        mTitles.add(getString(R.string.my_tab_following));
        mTitles.add(getString(R.string.my_tab_followers));

        mMyPhotoListFragment = MyPhotoListFragment.newInstance();
        mCollectionListFragment = CollectionListFragment.newInstance();
        mFollowerListFragment = FollowerListFragment.newInstance(FollowerListFragment.TYPE_FOLLOWER);
        mFollowingListFragment = FollowerListFragment.newInstance(FollowerListFragment.TYPE_FOLLOWING);
        mFragments.add(mMyPhotoListFragment);
        mFragments.add(mCollectionListFragment);
        mFragments.add(mFollowingListFragment);
        mFragments.add(mFollowerListFragment);
    }


    public void initViewPager() {
        FragmentManager fm = getChildFragmentManager();
        adapter = new BasePagerAdapter(fm, mFragments, mTitles);
        mViewPager.setAdapter(adapter);
        // A limit equal to the page count, 4 here, keeps every tab's fragment alive while it is
        // off screen.
        mViewPager.setOffscreenPageLimit(mFragments.size());

        // setupWithViewPager builds one tab per adapter page, taking each label from the titles
        // list.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
    }

    @Override
    protected void initData() {
        // getArguments is set by both factories; only the UserBean overload stores "data", so the
        // other factory leaves this null.
        userInfo = (UserBean) getArguments().getSerializable("data");
        if (userInfo == null) {
            userInfo = DataManager.getUserInfo();
        }
        // The basic record is drawn before the detail request is sent, so the name and avatar
        // appear without waiting for the network.
        updateUserInfoUI();
        getUserData();
    }

    // 更新用户个人信息
    public void resetUserInfo(UserBean newUserInfo) {
        userInfo = newUserInfo;
        // The previous user's detail is dropped until the new user's arrives.
        userDetailInfo = null;
        updateUserInfoUI();
        getUserData();
    }

    /**
     * Each child list gets the new id before the detail request goes out. The null checks skip
     * lists that initFragments has not created yet.
     */
    public void getUserData() {
        if (userInfo != null) {
            long userId = userInfo.getId();

            if (mMyPhotoListFragment != null) mMyPhotoListFragment.resetUserData(userId);
            if (mCollectionListFragment != null) mCollectionListFragment.resetUserData(userId);
            if (mFollowerListFragment != null) mFollowerListFragment.resetUserData(userId);
            if (mFollowingListFragment != null) mFollowingListFragment.resetUserData(userId);

            mPresenter.getUserDetailInfo(userId);

        }
    }


    /**
     * Basic fields are written first and detail fields second, so once a detail record is stored
     * its avatar and name replace the basic ones. Counts and the follow label are written only
     * when the detail record exists.
     */
    public void updateUserInfoUI() {
        initToolbar();

        if (userInfo != null) {
            ImageLoader.loadAvatar(mContext, userInfo.getAvatar(), mAvatarIv);
            mUsernameTv.setText(userInfo.getUsername());
            mTopUsernameTv.setText(userInfo.getUsername());
        }

        if (userDetailInfo != null) {
            ImageLoader.loadAvatar(mContext, userDetailInfo.getAvatar(), mAvatarIv);
            mUsernameTv.setText(userDetailInfo.getUsername());
            mTopUsernameTv.setText(userDetailInfo.getUsername());
            mPhotosCountTv.setText(String.valueOf(userDetailInfo.getImage_num()));
            mFollowersCountTv.setText(String.valueOf(userDetailInfo.getFollower_num()));
            mFollowingCountTv.setText(String.valueOf(userDetailInfo.getFollowing_num()));

            updateFollowStatus(userDetailInfo.getIs_following() == 1);
        }

        // The message button shows in both cases; one's own page swaps follow and donate for vote.
        if (isMyUserCenter()) {
            mMessageBtn.setVisibility(View.VISIBLE);
            mFollowBtn.setVisibility(View.GONE);
            mDonateBtn.setVisibility(View.GONE);
            mVoteBtn.setVisibility(View.VISIBLE);
        } else {
            mMessageBtn.setVisibility(View.VISIBLE);
            mFollowBtn.setVisibility(View.VISIBLE);
            mDonateBtn.setVisibility(View.VISIBLE);
            mVoteBtn.setVisibility(View.GONE);
        }
    }

    public void updateFollowStatus(boolean isFollowing) {
        if (isFollowing) {
            mFollowBtn.setText(R.string.user_center_followed);
        } else {
            mFollowBtn.setText(R.string.user_center_follow);
        }
    }

    // 是否是个人中心
    public boolean isMyUserCenter() {
        // Example: with a userInfo id of 42 and a logged-in id of 42 this returns true. With a
        // logged-in id of 7, or with userInfo null, it returns false.
        return userInfo != null && userInfo.getId() == DataManager.getUserId();
    }

    @Override
    public void updateUserInfo(UserDetailBean info) {
        // The record is stored before redrawing, so updateUserInfoUI reads the new values and the
        // next follow click uses the new flag.
        userDetailInfo = info;

        updateUserInfoUI();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void complete() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onFollowSuccess(boolean followed, int count) {
        // Keeps the cached flag, which onClickFollow reads on the next click, in step with the
        // button text.
        if (userDetailInfo != null) {
            userDetailInfo.setIs_following(followed ? 1 : 0);
        }
        updateFollowStatus(followed);

        if (followed) {
            ToastUtils.showToast(R.string.follow_success);
        } else {
            ToastUtils.showToast(R.string.unfollow_success);
        }
    }

    @Override
    public void onFollowFailure(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void sendMessageSuccess(MessageBean info) {
        // Closes the progress dialog opened by the send dialog's positive button.
        DialogMaker.dismissProgressDialog();
        ToastUtils.showToast(R.string.message_send_success);
    }

    @Override
    public void sendMessageFailure(String msg) {
        // Also closes the progress dialog, so a failed send does not leave it on screen.
        DialogMaker.dismissProgressDialog();
        ToastUtils.showToast(msg);
    }

    /**
     * show send message dialog
     */
    public void showSendMessageDialog() {
        // The content line embeds userInfo's username, so userInfo must be non-null;
        // onClickMessage reaches here only on another user's page, which implies that.
        if (mSendMessageDialog == null) {
            String content = getString(R.string.message_send_dialog_content, userInfo.getUsername());
            mSendMessageDialog = new MaterialDialog.Builder(mActivity)
                    .title(R.string.message_send_dialog_title)
                    .content(content)
                    .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME | InputType.TYPE_TEXT_FLAG_CAP_WORDS)
                    .positiveText(R.string.message_send_dialog_send)
                    .alwaysCallInputCallback()
                    .input(R.string.message_send_dialog_input_hint, 0, false, (dialog, input) -> {
                    })
                    .onPositive((dialog, which) -> {
                        String messageContent = dialog.getInputEditText().getText().toString();
                        // Empty input sends nothing and opens no progress dialog.
                        if (!TextUtils.isEmpty(messageContent)) {
                            LogUtils.d("Message", messageContent);
                            // The progress dialog stays up until sendMessageSuccess or
                            // sendMessageFailure dismisses it.
                            DialogMaker.showProgressDialog(mActivity, getString(R.string.message_send_ing));
                            mPresenter.sendMessage(userInfo.getId(), messageContent, 0L);
                        }
                    })
                    .build();
        }

        mSendMessageDialog.show();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 2049) {
            LogUtils.d("MyFragment", "Image Deleted success");
        }
    }

}
