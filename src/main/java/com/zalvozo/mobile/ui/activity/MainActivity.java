package com.zalvozo.mobile.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.view.View;

import com.common.rxbus.RxBus;
import com.zalvozo.mobile.R;
import com.zalvozo.mobile.api.RxBusCode;
import com.zalvozo.mobile.base.BaseActivity;
import com.zalvozo.mobile.data.DataManager;
import com.zalvozo.mobile.model.bean.PhotoBean;
import com.zalvozo.mobile.mvp.contract.main.MainContract;
import com.zalvozo.mobile.mvp.presenter.main.MainPresenter;
import com.zalvozo.mobile.ui.fragment.main.DiscoverFragment;
import com.zalvozo.mobile.ui.fragment.main.HomeFragment;
import com.zalvozo.mobile.ui.fragment.main.MyFragment;
import com.zalvozo.mobile.ui.fragment.main.NotificationsFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * The app's home: a bottom navigation over Home, Discover, Notifications and the own user center.
 */
public class MainActivity extends BaseActivity<MainPresenter> implements MainContract.View {

    private final SupportFragment[] mFragments = new SupportFragment[4];
    private int mCurrentIndex = 0;
    private BottomNavigationView mBottomNavigationView;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected MainPresenter loadPresenter() {
        return new MainPresenter();
    }

    @Override
    protected void initView() {
        mBottomNavigationView = findViewById(R.id.bottom_navigation);
        HomeFragment homeFragment = findFragment(HomeFragment.class);
        if (homeFragment == null) {
            mFragments[0] = HomeFragment.newInstance();
            mFragments[1] = DiscoverFragment.newInstance();
            mFragments[2] = NotificationsFragment.newInstance();
            mFragments[3] = MyFragment.newInstance();
            loadMultipleRootFragment(R.id.fl_container, 0, mFragments);
        } else {
            mFragments[0] = homeFragment;
            mFragments[1] = findFragment(DiscoverFragment.class);
            mFragments[2] = findFragment(NotificationsFragment.class);
            mFragments[3] = findFragment(MyFragment.class);
        }
    }

    @Override
    protected void initListener() {
        mBottomNavigationView.setOnNavigationItemSelectedListener(item -> {
            int index = item.getOrder();
            if (index != mCurrentIndex) {
                showHideFragment(mFragments[index], mFragments[mCurrentIndex]);
                mCurrentIndex = index;
            }
            return true;
        });

        // 10001: the feed's floating button hid (0) or showed (1); the bottom bar follows it.
        mDisposables.add(RxBus.get().toObservable(RxBusCode.CODE_BOTTOMNAVIGATIONBAR_SHOW_HIDE, Integer.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(show -> mBottomNavigationView.setVisibility(show == 1 ? View.VISIBLE : View.GONE)));
        // 10002 / 10003: signed in or out; the user tabs show the new user.
        mDisposables.add(RxBus.get().toObservable(RxBusCode.CODE_LOGIN)
                .mergeWith(RxBus.get().toObservable(RxBusCode.CODE_LOGOUT))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(code -> {
                    ((MyFragment) mFragments[3]).resetUserInfo(DataManager.getUserInfo());
                    ((NotificationsFragment) mFragments[2]).resetUserInfo(DataManager.getUserInfo());
                }));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void otherViewClick(View v) {

    }

    @Override
    protected void onDestroy() {
        mDisposables.clear();
        super.onDestroy();
    }

    @Override
    public void uploadPhotoSuccess(PhotoBean data) {

    }

    @Override
    public void uploadPhotoFailure(String message) {

    }

    @Override
    public void uploadPhotoProgress(int progress) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void complete() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
