/*
 * Commits the description and tags for an already uploaded photo through the user service and
 * reports whether it succeeded. The request runs on an IO thread, and its result comes back on the
 * main thread. There, if a view is still attached, loading is hidden and either commitSuccess or
 * commitFailure is called with the server's or the exception's message.
 */
package com.zalvozo.mobile.mvp.presenter.photo;

import com.zalvozo.mobile.base.RxPresenter;
import com.zalvozo.mobile.http.Http;
import com.zalvozo.mobile.mvp.contract.photo.UploadPhotoEditContract;
import com.zalvozo.mobile.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UploadPhotoEditPresenter extends RxPresenter<UploadPhotoEditContract.View>
        implements UploadPhotoEditContract.Presenter {

    @Override
    public void commitUploadPhoto(long photoId, String description, String tags) {
        // The log includes the full description and tags text before the request goes out.
        LogUtils.d("Upload", "photoId : " + photoId + "; content : " + description + "; tag : " + tags);
        // This call is made without an attach check, so a view must be attached when
        // commitUploadPhoto is invoked.
        getView().showLoading();
        // description and tags are sent as given. Success carries no data, so the view gets only
        // commitSuccess.
        Http.getUserService().commitUploadPhoto(photoId, description, tags)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (isViewAttached()) {
                        getView().hideLoading();
                        if (result.isSuccess()) {
                            getView().commitSuccess();
                        } else {
                            getView().commitFailure(result.getMessage());
                        }
                    }
                }, e -> {
                    if (isViewAttached()) {
                        getView().hideLoading();
                        getView().commitFailure(e.getMessage());
                    }
                });
    }
}
