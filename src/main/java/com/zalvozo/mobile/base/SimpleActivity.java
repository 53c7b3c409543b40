/*
 * Base activity. onCreate applies the saved language, sets the layout from getLayoutId and binds
 * its views with ButterKnife, and onDestroy unbinds them. It can also install a Toolbar as the
 * action bar whose home button acts as back.
 */
package com.zalvozo.mobile.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;

import com.zalvozo.mobile.data.DataManager;

import java.util.Locale;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import me.yokeyword.fragmentation.SupportActivity;

/**
 * Sets the layout from getLayoutId and binds it through the checked-in *_ViewBinding classes.
 */
public abstract class SimpleActivity extends SupportActivity {

    protected Activity mActivity;
    protected Context mContext;
    private Unbinder mUnBinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The locale is set before super.onCreate and setContentView so that the layout is
        // inflated with the chosen language's resources.
        applyLanguage();
        super.onCreate(savedInstanceState);
        mActivity = this;
        mContext = this;
        setContentView(getLayoutId());
        mUnBinder = ButterKnife.bind(this);
    }

    protected abstract int getLayoutId();

    /**
     * The language chosen in settings becomes the locale of the app's and this screen's resources;
     * "" (auto) keeps the device's.
     */
    private void applyLanguage() {
        String language = DataManager.getLanguage();
        // Example: "zh" gives new Locale("zh"); "" takes the locale from the system configuration,
        // which undoes an earlier choice.
        Locale locale = TextUtils.isEmpty(language) ? Resources.getSystem().getConfiguration().locale : new Locale(language);
        // Both the application's resources and this activity's resources are updated, so strings
        // read through getApplicationContext() match the screen.
        for (Resources res : new Resources[]{getApplicationContext().getResources(), getResources()}) {
            Configuration config = new Configuration(res.getConfiguration());
            config.setLocale(locale);
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
    }

    protected void initToolBar(Toolbar toolbar, boolean showHomeAsUp, String title) {
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
        }
    }

    protected void initToolBar(Toolbar toolbar, boolean showHomeAsUp, String title, int homeIcon) {
        initToolBar(toolbar, showHomeAsUp, title);
        toolbar.setNavigationIcon(homeIcon);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow behaves like the back button rather than opening a parent activity.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mUnBinder stays null if onCreate stopped before the bind.
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
    }
}
