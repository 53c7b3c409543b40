/*
 * Guide screen for the MVP base: it supplies its layout and a GuidePresenter and implements
 * GuideContract.View, but every lifecycle hook and view callback, jumpToMain included, has an
 * empty body, so the screen only shows activity_guide.
 */
package com.zalvozo.mobile.ui.activity.app;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zalvozo.mobile.R;
import com.zalvozo.mobile.base.BaseActivity;
import com.zalvozo.mobile.mvp.contract.app.GuideContract;
import com.zalvozo.mobile.mvp.presenter.app.GuidePresenter;

public class GuideActivity extends BaseActivity<GuidePresenter> implements GuideContract.View {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void otherViewClick(View view) {
    }

    @Override
    protected GuidePresenter loadPresenter() {
        return new GuidePresenter();
    }

    /**
     * Launches the guide with an explicit class intent and no extras, and leaves the calling
     * activity running.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, GuideActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void complete() {

    }

    @Override
    public void jumpToMain() {

    }
}
