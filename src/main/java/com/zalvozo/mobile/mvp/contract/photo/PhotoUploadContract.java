/*
 * Declares a presenter with a parameterless upload call and a view that adds nothing to BaseView.
 */
package com.zalvozo.mobile.mvp.contract.photo;

import com.zalvozo.mobile.mvp.base.BasePresenter;
import com.zalvozo.mobile.mvp.base.BaseView;

/**
 * PhotoUpload Module contract
 */
public interface PhotoUploadContract {
  interface Presenter extends BasePresenter<View> {
    void upload();
  }

  interface View extends BaseView {
    
  }
}
