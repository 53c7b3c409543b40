/*
 * Shows the upload photo list inside a toolbar screen. onCreate sets a light status bar, sets up
 * the toolbar, and loads the list fragment into fl_container only if none is found. A recreated
 * activity therefore reuses its restored fragment. Back pops fragments while more than one is
 * stacked, and otherwise closes the activity.
 */
package com.zalvozo.mobile.ui.activity.photo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.common.utils.statusbar.StatusBarUtils;
import com.zalvozo.mobile.R;
import com.zalvozo.mobile.base.SimpleActivity;
import com.zalvozo.mobile.ui.fragment.photo.UploadPhotoListFragment;
import com.zalvozo.mobile.utils.LogUtils;

/**
 * 上传图片列表
 */
public class UploadPhotoListActivity extends SimpleActivity {

    Toolbar mToolbar;

    UploadPhotoListFragment mUploadPhotoListFragment;

    public static void start(Activity activity){
        activity.startActivity(new Intent(activity,UploadPhotoListActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_tosubmit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.StatusBarLightMode(this);
        initView();
        initData();
    }

    private void initView(){

    }

    private void initData() {
        initToolBar(mToolbar, true, getString(R.string.upload_photo_head));
        // After recreation the fragment manager may already hold the fragment; loading another
        // would stack a second copy.
        mUploadPhotoListFragment = findFragment(UploadPhotoListFragment.class);
        if (mUploadPhotoListFragment == null){
            loadRootFragment(R.id.fl_container,UploadPhotoListFragment.newInstance());
        }
    }

    @Override
    public void onBackPressedSupport() {
        getTopFragment();
        // At one entry or fewer only the root fragment is left, so back closes the activity
        // instead of popping.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1){
            pop();
        }else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The super call passes the result on, so fragments that started the request still receive
        // it.
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.d("upload","UploadPhotoListActivity onActivityResult");
    }
}
