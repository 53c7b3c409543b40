/*
 * Shows another user's profile screen. start passes a UserBean in the "data" extra, initData reads
 * that bean back and hands it to a MyFragment loaded as the root of fl_container, and back presses
 * pop fragments until only the root remains, then close the activity.
 */
package com.zalvozo.mobile.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.common.utils.statusbar.StatusBarUtils;
import com.zalvozo.mobile.R;
import com.zalvozo.mobile.base.SimpleActivity;
import com.zalvozo.mobile.data.DataManager;
import com.zalvozo.mobile.model.bean.UserBean;
import com.zalvozo.mobile.ui.fragment.main.MyFragment;

public class UserCenterActivity extends SimpleActivity {

    MyFragment mUserCenterFragment;
    UserBean userInfo;

    /**
     * Does nothing for a null user or for the signed-in user's own id, so this entry point only
     * opens other users' pages.
     */
    public static void start(Activity activity, UserBean user) {
        if (user != null && user.getId() != DataManager.getUserId()) {
            Intent intent = new Intent(activity, UserCenterActivity.class);
            intent.putExtra("data", user);
            activity.startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_center;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.StatusBarLightMode(this);
        initView();
        initData();
    }

    private void initData() {
        userInfo = (UserBean) getIntent().getSerializableExtra("data");
        if (userInfo == null) {
            finish();
        }
        mUserCenterFragment = findFragment(MyFragment.class);
        // A new MyFragment is loaded only when none is found, so an existing instance is kept
        // instead of adding a second copy.
        if (mUserCenterFragment == null) {
            loadRootFragment(R.id.fl_container, MyFragment.newInstance(userInfo));
        }
    }

    private void initView() {
    }

    @Override
    public void onBackPressedSupport() {
        getTopFragment();
        // With more than one back-stack entry the top fragment is popped; with only the root left
        // the activity finishes.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else {
            finish();
        }
    }
}
