/*
 * Shows the about screen. newInstance creates the fragment with an empty argument bundle,
 * getLayoutId supplies the about layout, and initData titles the toolbar with the about string.
 */
package com.zalvozo.mobile.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.zalvozo.mobile.R;
import com.zalvozo.mobile.base.SimpleFragment;

public class AboutFragment extends SimpleFragment {

    Toolbar mToolbar;

    public static AboutFragment newInstance() {
        Bundle args = new Bundle();
        AboutFragment fragment = new AboutFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        initToolBar(mToolbar, getString(R.string.about));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_about;
    }
}
