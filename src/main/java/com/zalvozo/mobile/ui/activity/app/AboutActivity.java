/*
 * Shows the static about screen from activity_about with a light status bar, and has no data or
 * listeners of its own.
 */
package com.zalvozo.mobile.ui.activity.app;

import android.os.Bundle;

import com.common.utils.statusbar.StatusBarUtils;
import com.zalvozo.mobile.R;
import com.zalvozo.mobile.base.SimpleActivity;

public class AboutActivity extends SimpleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.StatusBarLightMode(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

}
