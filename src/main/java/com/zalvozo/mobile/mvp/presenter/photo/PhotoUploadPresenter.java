/*
 * Upload only tells the view, through the inherited mView field, to show loading; no request is
 * sent.
 */
package com.zalvozo.mobile.mvp.presenter.photo;

import com.zalvozo.mobile.base.RxPresenter;
import com.zalvozo.mobile.mvp.contract.photo.PhotoUploadContract;

public class PhotoUploadPresenter extends RxPresenter<PhotoUploadContract.View>
        implements PhotoUploadContract.Presenter {

    @Override
    public void upload() {
        mView.showLoading();
    }
}
