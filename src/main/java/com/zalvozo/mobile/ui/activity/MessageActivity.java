/*
 * Shows the signed-in user's messages as two swipeable pages under a tab strip. It builds two
 * MessageFragment pages and a title list, and the ViewPager pairs them by index through
 * BasePagerAdapter. The tab strip then reads its labels from the adapter.
 */
package com.zalvozo.mobile.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import com.common.utils.statusbar.StatusBarUtils;
import com.zalvozo.mobile.R;
import com.zalvozo.mobile.base.SimpleActivity;
import com.zalvozo.mobile.ui.adapter.base.BasePagerAdapter;
import com.zalvozo.mobile.ui.fragment.MessageFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The signed-in user's messages: inbox and outbox pages.
 */
public class MessageActivity extends SimpleActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MessageActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Light status bar mode, set before the toolbar is set up.
        StatusBarUtils.StatusBarLightMode(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        initToolBar(toolbar, true, getString(R.string.message), R.drawable.ic_back_white_24dp);

        List<Fragment> fragments = new ArrayList<>();
        // Titles pair with pages by index, so the page built with false is labelled inbox and the
        // one built with true outbox.
        fragments.add(MessageFragment.newInstance(false));
        fragments.add(MessageFragment.newInstance(true));
        List<String> titles = Arrays.asList(getString(R.string.message_inbox), getString(R.string.message_outbox));

        ViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(new BasePagerAdapter(getSupportFragmentManager(), fragments, titles));
        TabLayout tabLayout = findViewById(R.id.tl_tabs);
        // Creates one tab per adapter page, with labels from getPageTitle, and keeps tab and page
        // selection in step.
        tabLayout.setupWithViewPager(viewPager);
    }
}
