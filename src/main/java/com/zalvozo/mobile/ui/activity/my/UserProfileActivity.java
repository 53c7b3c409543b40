/*
 * Shows the signed-in user's profile through a UserProfileFragment at the root of fl_container.
 * start opens it only when DataManager holds user info, initData finds or creates the fragment,
 * and back presses pop fragments before finishing.
 */
package com.zalvozo.mobile.ui.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.common.utils.statusbar.StatusBarUtils;
import com.zalvozo.mobile.R;
import com.zalvozo.mobile.base.SimpleActivity;
import com.zalvozo.mobile.data.DataManager;
import com.zalvozo.mobile.ui.fragment.profile.UserProfileFragment;

public class UserProfileActivity extends SimpleActivity {

    /**
     * Returns without launching when no user info is stored, so this entry point skips signed-out
     * sessions.
     */
    public static void start(Activity activity) {
        if (DataManager.getUserInfo() == null) {
            return;
        }
        Intent intent = new Intent(activity, UserProfileActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_profile;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.StatusBarLightMode(this);
        initView();
        initData();
    }

    private void initData() {
        // mUserProfileFragment ends up holding whichever fragment is used: the one already
        // attached or a newly created one.
        mUserProfileFragment = findFragment(UserProfileFragment.class);
        if (mUserProfileFragment == null) {
            mUserProfileFragment = UserProfileFragment.newInstance();
            loadRootFragment(R.id.fl_container, mUserProfileFragment);
        }
    }

    @Override
    public void onBackPressedSupport() {
        getTopFragment();
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else {
            finish();
        }
    }

    private void initView() {
    }

    UserProfileFragment mUserProfileFragment;
}
