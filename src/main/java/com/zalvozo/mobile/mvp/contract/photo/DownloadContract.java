/*
 * Lets a presenter request a download URL for a photo id at a given size string, reporting either
 * the URL or a failure message.
 */
package com.zalvozo.mobile.mvp.contract.photo;

import com.zalvozo.mobile.mvp.base.BasePresenter;
import com.zalvozo.mobile.mvp.base.BaseView;

/**
 * Download Module contract
 */
public interface DownloadContract {
  interface Presenter extends BasePresenter<View> {
    void getDownloadUrl(long photoId, String size);
  }

  interface View extends BaseView {
    void getDownloadUrlSuccess(String url);

    void getDownloadUrlFailure(String message);
  }
}
