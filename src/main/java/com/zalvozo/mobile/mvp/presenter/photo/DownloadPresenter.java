/*
 * Requests a download URL for a photo at a given size from the API service, running on an IO
 * thread and reporting on the main thread. Loading is shown first if a view is attached, and it is
 * hidden on any outcome that still finds one. A server rejection and a thrown error both go to the
 * same failure callback, with the server's message or the exception's message.
 */
package com.zalvozo.mobile.mvp.presenter.photo;

import com.zalvozo.mobile.base.RxPresenter;
import com.zalvozo.mobile.http.Http;
import com.zalvozo.mobile.mvp.contract.photo.DownloadContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DownloadPresenter extends RxPresenter<DownloadContract.View>
        implements DownloadContract.Presenter {

    @Override
    public void getDownloadUrl(long photoId, String size) {
        // Only the loading call is guarded, so the request is still sent when no view is attached.
        if (isViewAttached()) {
            getView().showLoading();
        }
        Http.getApiService().getPhotoDownloadUrl(photoId,size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (isViewAttached()) {
                        getView().hideLoading();
                        if (result.isSuccess()) {
                            String url = result.getData();
                            getView().getDownloadUrlSuccess(url);
                        } else {
                            getView().getDownloadUrlFailure(result.getMessage());
                        }
                    }
                }, e -> {
                    if (isViewAttached()) {
                        getView().hideLoading();
                        getView().getDownloadUrlFailure(e.getMessage());
                    }
                });
    }
}
