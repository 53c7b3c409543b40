/*
 * Defines how the main screen asks its presenter to upload a file by path. The view gets back the
 * uploaded PhotoBean, a failure message, or integer progress updates.
 */
package com.zalvozo.mobile.mvp.contract.main;

import com.zalvozo.mobile.model.bean.PhotoBean;
import com.zalvozo.mobile.mvp.base.BasePresenter;
import com.zalvozo.mobile.mvp.base.BaseView;

/**
 * Main Module contract
 */
public interface MainContract {
  interface Presenter extends BasePresenter<View> {
    void uploadPhoto(String filePath);
  }

  interface View extends BaseView {
    void uploadPhotoSuccess(PhotoBean data);

    void uploadPhotoFailure(String message);

    void uploadPhotoProgress(int progress);
  }
}
