/*
 * Hosts the login flow as a full-screen activity with a translucent status bar. onCreate puts a
 * LoginFragment at the root of fl_container, and back presses pop any fragments pushed on top of
 * it before finishing the activity.
 */
package com.zalvozo.mobile.ui.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.common.tools.ScreenUtil;
import com.common.utils.statusbar.bar.StateAppBar;
import com.zalvozo.mobile.R;
import com.zalvozo.mobile.base.SimpleActivity;
import com.zalvozo.mobile.ui.fragment.login.LoginFragment;
import com.zalvozo.mobile.ui.fragment.login.SignUpFragment;

public class LoginSignupActivity extends SimpleActivity {

    private LoginFragment mLoginFragment;
    private SignUpFragment mSignUpFragment;

    @Override
    protected int getLayoutId() {
        // The window is set full screen as a side effect of supplying the layout id.
        ScreenUtil.setFullWindow(getWindow());
        return R.layout.activity_login_signup;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StateAppBar.translucentStatusBar(this, true);

        // Loads a new LoginFragment only when none is already attached, so an existing instance is
        // kept.
        mLoginFragment = findFragment(LoginFragment.class);
        if (mLoginFragment == null) {
            loadRootFragment(R.id.fl_container, LoginFragment.newInstance());
        }

        initView();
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

    // 初始化View
    private void initView() {


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

    }

    /**
     * Plain launch with no extras.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, LoginSignupActivity.class);
        activity.startActivity(intent);
    }
}
