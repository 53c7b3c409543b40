/*
 * Runs the splash screen. A two-second countdown and a logo and background animation start
 * together while the presenter fetches init data. The app moves on only after both the countdown
 * and the data request have finished. Each of the two sets its own flag and calls jumpToMain,
 * which navigates only once both flags are true, so whichever finishes second triggers the switch.
 * A successful fetch also stores the data on PicApp before that call.
 */
package com.zalvozo.mobile.ui.activity.app;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.common.tools.ScreenUtil;
import com.common.utils.statusbar.bar.StateAppBar;
import com.zalvozo.mobile.PicApp;
import com.zalvozo.mobile.R;
import com.zalvozo.mobile.base.BaseActivity;
import com.zalvozo.mobile.model.bean.InitDataBean;
import com.zalvozo.mobile.mvp.contract.app.WelcomeContract;
import com.zalvozo.mobile.mvp.presenter.app.WelcomePresenter;
import com.zalvozo.mobile.ui.activity.MainActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * Start Welcome Page
 */
public class WelcomeActivity extends BaseActivity<WelcomePresenter> implements WelcomeContract.View {

    /**
     * Welcome Time
     */
    private static final int COUNT_DOWN_TIME = 2;
    /**
     * Plays the logo and background animations together over the same span as the countdown.
     */
    private AnimatorSet mAnimatorSet;

    ImageView mBackgroundView;
    ImageView mLogoView;

    /**
     * Both flags start false. The screen leaves only when the countdown has fired and the data
     * request has either succeeded or failed.
     */
    boolean isCountdownFinished = false;
    boolean isInitDataFinished = false;
    Disposable mCountdown;

    /**
     * Translucent status bar
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StateAppBar.translucentStatusBar(this, true);
    }

    /**
     * set FullScreen and Layout
     */
    @Override
    protected int getLayoutId() {
        // Makes the window full screen as a side effect of supplying the layout id.
        ScreenUtil.setFullWindow(getWindow());
        return R.layout.activity_welcome;
    }

    @Override
    protected WelcomePresenter loadPresenter() {
        return new WelcomePresenter();
    }

    @Override
    protected void initView() {
        // Emits once after COUNT_DOWN_TIME seconds on the main thread. The splash therefore stays
        // at least 2 s even when data arrives sooner. Leaving the screen disposes it in onDestroy.
        mCountdown = Observable.just("welcome").delay(COUNT_DOWN_TIME, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        isCountdownFinished = true;
                        jumpToMain();
                    }
                });

        mAnimatorSet = new AnimatorSet();
        // COUNT_DOWN_TIME * 1000 gives 2000 ms, so the animation ends as the countdown fires.
        mAnimatorSet.setDuration(COUNT_DOWN_TIME * 1000);
        // The logo fades from 0 to 1 alpha while rising 400 px, and the background shrinks from
        // 1.3x to 1.05x scale on both axes.
        mAnimatorSet.playTogether(
                ObjectAnimator.ofFloat(mLogoView, "alpha", 0, 1),
                ObjectAnimator.ofFloat(mLogoView, "translationY", 0, -400),
                ObjectAnimator.ofFloat(mBackgroundView, "scaleX", 1.3f, 1.05f),
                ObjectAnimator.ofFloat(mBackgroundView, "scaleY", 1.3f, 1.05f)
        );
        mAnimatorSet.start();

    }

    @Override
    protected void initData() {
       mPresenter.getData();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void otherViewClick(View view) {

    }

    @Override
    public void getDataSuccess(InitDataBean initData) {
        // The init data is stored before the flag is set, so it is already in place by the time
        // MainActivity can be started.
        PicApp.setInitData(initData);

        isInitDataFinished = true;
        jumpToMain();
    }

    @Override
    public void getDataFailure(String msg) {
        // A failed request also counts as finished, so the app goes on without the init data.
        isInitDataFinished = true;
        jumpToMain();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCountdown.dispose();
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
        // Example: data arriving at 0.5 s sets only isInitDataFinished, so nothing happens until
        // the countdown fires at 2 s. A response at 3 s instead makes getDataSuccess the call that
        // starts MainActivity.
        if (isInitDataFinished && isCountdownFinished) {
            MainActivity.start(this);
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    @Override
    public void jumpToGuide() {
        // Uses the same both-flags gate as jumpToMain but opens GuideActivity instead.
        if (isInitDataFinished && isCountdownFinished) {
            GuideActivity.start(this);
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

}
