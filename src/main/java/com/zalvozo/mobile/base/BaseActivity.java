/*
 * Abstract activity base for presenter-driven screens. onCreate obtains the presenter from
 * loadPresenter and attaches this view to it. It then calls initView, initListener and initData in
 * that order, so each hook can already use mPresenter. onDestroy detaches the presenter. Every
 * click that reaches onClick is handed to otherViewClick. The class also adds toast and log
 * helpers and status-bar setup, which switches between Lollipop system-UI flags and KitKat window
 * flags.
 */
package com.zalvozo.mobile.base;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.common.widget.statusbar.StatusBarUtil;
import com.zalvozo.mobile.R;
import com.zalvozo.mobile.mvp.base.BaseView;
import com.zalvozo.mobile.utils.LogUtils;

public abstract class BaseActivity<P extends RxPresenter> extends SimpleActivity implements BaseView,
        View.OnClickListener {

    /**
     * May be null when loadPresenter returns null. Both attach and detach check for that.
     */
    protected P mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化Presenter
        mPresenter = loadPresenter();
        // 初始化通用属性
        initCommonData();
        initView();
        initListener();
        initData();
    }

    protected abstract P loadPresenter();

    private void initCommonData() {
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    protected abstract void initView();

    protected abstract void initListener();

    protected abstract void initData();

    protected abstract void otherViewClick(View v);

    @Override
    public void onClick(View view) {
        // The switch has only a default branch, so every id goes to otherViewClick. Subclasses
        // handle their own ids there.
        switch (view.getId()) {
            default:
                otherViewClick(view);
                break;
        }
    }

    public void toast(String toast) {
        Toast.makeText(this, toast, Toast.LENGTH_SHORT).show();
    }

    public void toast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    public void LogE(String msg) {
        LogUtils.e(getClass(), msg);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // Detaching here means callbacks that arrive after destruction no longer reach this
            // view through the presenter.
            mPresenter.detachView();
        }
    }

    /**
     * 是否显示状态栏颜色，否则状态栏透明
     */
    protected void setIsShowStatusBar(boolean showStatusBar) {
        // Below API 19 the window is left alone, but the color is still applied below when
        // showStatusBar is true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // setStatusBarColor on Window exists from Lollipop, so that branch drives the bar
            // through system-UI flags and a transparent color. KitKat gets window flags instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                View decorView = window.getDecorView();
                if (showStatusBar) {
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                } else {
                    // LAYOUT_STABLE together with LAYOUT_FULLSCREEN lets content draw under the
                    // status bar. The transparent bar color then shows that content through.
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View
                            .SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(Color.TRANSPARENT);
                }
            } else {
                Window window = getWindow();
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                // The new flag is ORed into the existing flags and nothing is cleared. A call with
                // true after a call with false therefore keeps FLAG_TRANSLUCENT_STATUS set.
                layoutParams.flags = (showStatusBar ? WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN :
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) | layoutParams.flags;
                window.setAttributes(layoutParams);
            }
        }

        if (showStatusBar) {
            setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        }

    }

    protected void setStatusBarColor(int color) {
        // The single-argument form passes an alpha of 0 to StatusBarUtil.
        setStatusBarColor(color, 0);
    }

    protected void setStatusBarColor(int color, int alpha) {
        StatusBarUtil.setColor(this, color, alpha);
    }
}
