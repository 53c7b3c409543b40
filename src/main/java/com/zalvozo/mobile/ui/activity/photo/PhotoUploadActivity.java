/*
 * Shows a locally picked image in a rounded, center-cropped preview before upload; start() passes
 * the image in as a Parcelable extra. initView prepares the status bar and toolbar. initData reads
 * the media, builds a file URI from its path and loads the preview. The loading and error
 * callbacks required by the presenter contract have no behavior here.
 */
package com.zalvozo.mobile.ui.activity.photo;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.common.utils.statusbar.StatusBarUtils;
import com.zalvozo.mobile.R;
import com.zalvozo.mobile.base.BaseActivity;
import com.zalvozo.mobile.http.ImageLoader;
import com.zalvozo.mobile.mvp.contract.photo.PhotoUploadContract;
import com.zalvozo.mobile.mvp.presenter.photo.PhotoUploadPresenter;
import com.zalvozo.mobile.utils.LogUtils;

import java.io.File;

public class PhotoUploadActivity extends BaseActivity<PhotoUploadPresenter> implements PhotoUploadContract.View {

  private static final String TAG = "PhotoUploadActivity";

  /**
   * Filled in by PhotoUploadActivity_ViewBinding from the layout, along with photoIv and the
   * upload button's click.
   */
  Toolbar mToolbar;

  ImageView photoIv;

  /**
   * Media read from the intent in initData; its path feeds both the preview and uploadPhoto.
   */
  ImageMedia imageMedia;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_photo_upload;
  }

  public static void start(Activity context, ImageMedia media) {
    Intent starter = new Intent(context, PhotoUploadActivity.class);
    starter.putExtra("data", media);
    context.startActivity(starter);
  }

  @Override
  protected PhotoUploadPresenter loadPresenter() {
    return new PhotoUploadPresenter();
  }

  @Override
  protected void initView() {
    StatusBarUtils.StatusBarLightMode(this);
    initToolBar(mToolbar, true, "");
  }

  @Override
  protected void initData() {
    // Reads back the Parcelable that start() stored under "data".
    imageMedia = getIntent().getParcelableExtra("data");
    LogUtils.d(TAG, imageMedia.getPath());
    String uri = "file://" + imageMedia.getPath();
    ImageLoader.loadCenterCropCorner(mContext, uri, photoIv, 20);
  }

  @Override
  protected void initListener() {
  }

  @Override
  protected void otherViewClick(View view) {
  }

  /**
   * Invoked by the upload button's click listener in the binding class.
   */
  void uploadPhoto() {

    File file = new File(imageMedia.getPath());
  }

  @Override
  public void showLoading() {

  }

  @Override
  public void complete() {

  }

  @Override
  public void showError(String msg) {

  }

  @Override
  public void hideLoading() {

  }

}
