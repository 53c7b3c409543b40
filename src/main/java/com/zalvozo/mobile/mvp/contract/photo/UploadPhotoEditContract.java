package com.zalvozo.mobile.mvp.contract.photo;

import com.zalvozo.mobile.mvp.base.BasePresenter;
import com.zalvozo.mobile.mvp.base.BaseView;

/**
 * UploadPhotoEdit Module contract
 */
public interface UploadPhotoEditContract {
  interface Presenter extends BasePresenter<View> {
    /**
     * Sets the description and tags for the photo identified by photoId.
     */
    void commitUploadPhoto(long photoId, String description, String tags);
  }

  interface View extends BaseView {
    void commitSuccess();

    void commitFailure(String message);
  }
}
