/*
 * Hosts the four main tabs as sibling fragments and switches them from the bottom bar, keeping the
 * shown index in mCurrentIndex. An upload item opens a choice sheet instead of a tab. Camera or
 * gallery results come back through onActivityResult, go to MainPresenter for upload, and on
 * success open the upload editor with the returned photo. Three RxBus subscriptions keep the bar's
 * visibility and the user tabs in step with the rest of the app. They live in one
 * CompositeDisposable that is cleared in onDestroy.
 */
package com.zalvozo.mobile.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.common.rxbus.RxBus;
import com.common.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalvozo.mobile.R;
import com.zalvozo.mobile.api.RxBusCode;
import com.zalvozo.mobile.base.BaseActivity;
import com.zalvozo.mobile.data.DataManager;
import com.zalvozo.mobile.model.bean.PhotoBean;
import com.zalvozo.mobile.mvp.contract.main.MainContract;
import com.zalvozo.mobile.mvp.presenter.main.MainPresenter;
import com.zalvozo.mobile.ui.activity.photo.UploadPhotoEditActivity;
import com.zalvozo.mobile.ui.activity.photo.UploadPhotoListActivity;
import com.zalvozo.mobile.ui.fragment.main.DiscoverFragment;
import com.zalvozo.mobile.ui.fragment.main.HomeFragment;
import com.zalvozo.mobile.ui.fragment.main.MyFragment;
import com.zalvozo.mobile.ui.fragment.main.NotificationsFragment;
import com.zalvozo.mobile.view.UploadChoiceDialog;
import com.zalvozo.mobile.view.dialog.DialogMaker;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import java.io.File;
import java.util.List;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * The app's home: a bottom navigation over Home, Discover, Notifications and the own user center,
 * plus an upload item that opens the upload choice (camera, gallery, to submit).
 */
public class MainActivity extends BaseActivity<MainPresenter> implements MainContract.View {

    /**
     * Slots 0 to 3 hold Home, Discover, Notifications and My, in the same order as the menu items'
     * order values.
     */
    private final SupportFragment[] mFragments = new SupportFragment[4];
    /**
     * Index of the visible tab; starts at 0 because loadMultipleRootFragment shows slot 0 first.
     */
    private int mCurrentIndex = 0;
    private BottomNavigationView mBottomNavigationView;
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * Request codes that tell the camera result from the gallery result in onActivityResult.
     */
    private static final int REQUEST_CAMERA = 3001;
    private static final int REQUEST_GALLERY = 3002;
    /**
     * Set just before the camera starts and read when its result comes back; null if no capture
     * was started in this instance.
     */
    private File mCameraFile;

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
        // After a recreation the fragment manager has already restored the tabs, so they are
        // looked up rather than added a second time.
        HomeFragment homeFragment = findFragment(HomeFragment.class);
        if (homeFragment == null) {
            mFragments[0] = HomeFragment.newInstance();
            mFragments[1] = DiscoverFragment.newInstance();
            mFragments[2] = NotificationsFragment.newInstance();
            mFragments[3] = MyFragment.newInstance();
            // Adds all four roots at once and shows only slot 0.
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
            // Returning false keeps the bar's selection on the current tab while the upload sheet
            // opens.
            if (item.getItemId() == R.id.tab_upload) {
                showUploadChoice();
                return false;
            }
            // The item's order is used directly as the array index. For example, tapping an item
            // with order 1 while on Home shows mFragments[1] and hides mFragments[0]. Reordering
            // the menu without the array would show the wrong tab.
            int index = item.getOrder();
            // Reselecting the visible tab changes nothing.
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
        // 10002: signed in; the user tabs show the new user.
        mDisposables.add(RxBus.get().toObservable(RxBusCode.CODE_LOGIN)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(code -> {
                    ((MyFragment) mFragments[3]).resetUserInfo(DataManager.getUserInfo());
                    ((NotificationsFragment) mFragments[2]).resetUserInfo(DataManager.getUserInfo());
                }));
        // 10003: signed out; every tab is rebuilt as on a launch with nobody signed in.
        mDisposables.add(RxBus.get().toObservable(RxBusCode.CODE_LOGOUT)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(code -> startActivity(new Intent(this, MainActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK))));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void otherViewClick(View v) {

    }

    @Override
    protected void onDestroy() {
        // Ends the bus subscriptions so they do not call into this destroyed activity or its
        // fragments.
        mDisposables.clear();
        super.onDestroy();
    }

    /** Upload needs a user; the choice sheet's camera and gallery results come back in onActivityResult. */
    private void showUploadChoice() {
        // Without a signed-in user the sheet is not shown at all.
        if (!DataManager.checkLogin(this)) {
            return;
        }
        UploadChoiceDialog dialog = new UploadChoiceDialog(this);
        dialog.setOnChoiceListener(new UploadChoiceDialog.OnChoiceListener() {
            @Override
            public void onCamera() {
                // The camera opens only once permission is granted; a denial does nothing and
                // shows nothing.
                mDisposables.add(new RxPermissions(mActivity).request(Manifest.permission.CAMERA)
                        .subscribe(granted -> {
                            if (granted) {
                                openCamera();
                            }
                        }));
            }

            @Override
            public void onPhoto() {
                // Single-image mode, so the gallery returns at most one picked item.
                Boxing.of(new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG).withMediaPlaceHolderRes(R.drawable.ic_boxing_default_image))
                        .withIntent(mActivity, BoxingActivity.class).start(mActivity, REQUEST_GALLERY);
            }

            @Override
            public void onToSubmit() {
                UploadPhotoListActivity.start(mActivity);
            }
        });
        dialog.show();
    }

    /** The camera app writes the photo into a cache file shared through the FileProvider. */
    private void openCamera() {
        // The name is the current time in milliseconds, so each capture gets a new file under the
        // cache's camera folder.
        mCameraFile = new File(getCacheDir(), "camera/" + System.currentTimeMillis() + ".jpg");
        // The camera folder may not exist yet, and the camera app cannot write into a missing
        // directory.
        mCameraFile.getParentFile().mkdirs();
        // The URI authority must match the FileProvider declared as package name plus
        // ".fileprovider"; the write grant lets the camera app fill the file.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", mCameraFile))
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or gallery screen returns without uploading.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CAMERA && mCameraFile != null) {
            uploadPhoto(mCameraFile.getPath());
        } else if (requestCode == REQUEST_GALLERY) {
            // Only the first picked media is uploaded; a null or empty result uploads nothing.
            List<BaseMedia> medias = Boxing.getResult(data);
            if (medias != null && !medias.isEmpty()) {
                uploadPhoto(medias.get(0).getPath());
            }
        }
    }

    private void uploadPhoto(String path) {
        // The progress dialog stays up until uploadPhotoSuccess or uploadPhotoFailure dismisses
        // it.
        DialogMaker.showProgressDialog(this, getString(R.string.upload_ing));
        mPresenter.uploadPhoto(path);
    }

    @Override
    public void uploadPhotoSuccess(PhotoBean data) {
        DialogMaker.dismissProgressDialog();
        UploadPhotoEditActivity.start(this, data);
    }

    @Override
    public void uploadPhotoFailure(String message) {
        DialogMaker.dismissProgressDialog();
        ToastUtils.showToast(message);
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
