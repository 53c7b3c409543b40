/*
 * Holds the settings screens as a fragment stack, with SettingsFragment at the bottom. Back pops
 * pushed screens until only the root is left, then closes the activity.
 */
package com.zalvozo.mobile.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.common.utils.statusbar.StatusBarUtils;
import com.zalvozo.mobile.R;
import com.zalvozo.mobile.base.SimpleActivity;
import com.zalvozo.mobile.ui.fragment.SettingsFragment;

/**
 * Hosts SettingsFragment as its root; about and change password are pushed over it.
 */
public class SettingsActivity extends SimpleActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SettingsActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.StatusBarLightMode(this);
        // After a recreation the restored root is reused rather than stacked again.
        if (findFragment(SettingsFragment.class) == null) {
            loadRootFragment(R.id.fl_container, SettingsFragment.newInstance());
        }
    }

    @Override
    public void onBackPressedSupport() {
        // A count above 1 means a screen sits over the root. At 1 the activity finishes instead of
        // popping the root, which would leave an empty container.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else {
            finish();
        }
    }
}
