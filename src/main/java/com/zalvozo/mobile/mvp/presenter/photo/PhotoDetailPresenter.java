/*
 * Drives a photo detail screen through three independent requests: fetching the detail from the
 * API service, and liking or unliking and deleting an uploaded photo through the user service.
 * Each request runs on an IO thread and reports back on the main thread to a paired success or
 * failure callback on the view. Each callback is skipped when no view is attached. The methods
 * share no state, so they can be called in any order, and only the detail fetch calls showLoading.
 */
package com.zalvozo.mobile.mvp.presenter.photo;

import com.zalvozo.mobile.api.ApiConstants;
import com.zalvozo.mobile.base.RxPresenter;
import com.zalvozo.mobile.http.Http;
import com.zalvozo.mobile.model.bean.PhotoDetailBean;
import com.zalvozo.mobile.mvp.contract.photo.PhotoDetailContract;
import com.zalvozo.mobile.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PhotoDetailPresenter extends RxPresenter<PhotoDetailContract.View>
        implements PhotoDetailContract.Presenter {

    @Override
    public void getPhotoDetail(long photoId) {
        // getView() is called here before any attach check, so a view must be attached when
        // getPhotoDetail is invoked.
        getView().showLoading();
        Http.getApiService().getPhotoDetail(photoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                            if (isViewAttached()) {
                                if (result.isSuccess()) {
                                    PhotoDetailBean photoDetailBean = result.getData();
                                    getView().getPhotoDetailSuccess(photoDetailBean);
                                } else {
                                    getView().getPhotoDetailFailure(result.getMessage());
                                }
                            }
                        }
                        , e -> {
                            if (isViewAttached()) {
                                getView().getPhotoDetailFailure(e.getMessage());
                            }
                        });
    }

    @Override
    public void doLike(long photoId, boolean isLike) {
        // The boolean picks one of two API constants: true sends ACTION_DO and false sends
        // ACTION_UNDO. The same isLike is passed back to onLikeSuccess with the server's data, so
        // the view knows which way the toggle went.
        String action = isLike ? ApiConstants.ACTION_DO : ApiConstants.ACTION_UNDO;
        LogUtils.d("Home", "action : "+action);
        Http.getUserService().like(photoId,action)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (isViewAttached()) {
                        if (result.isSuccess()) {
                            getView().onLikeSuccess(isLike,result.getData());
                        } else {
                            getView().onLikeFailure(result.getMessage());
                        }
                    }
                }, e -> {
                    // The error is logged before the attach check, so it is recorded even when no
                    // view receives it.
                    LogUtils.d("Home", e.getMessage());
                    if (isViewAttached()) {
                        getView().onLikeFailure(e.getMessage());
                    }
                });
    }

    @Override
    public void deleteUploadPhoto(long photoId) {
        // A successful delete carries no payload, so the view gets only a bare success callback.
        Http.getUserService().deleteUploadPhoto(photoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (isViewAttached()) {
                        if (result.isSuccess()) {
                            getView().deleteUploadPhotoSuccess();
                        } else {
                            getView().deleteUploadPhotoFailure(result.getMessage());
                        }
                    }
                }, e -> {
                    if (isViewAttached()) {
                        getView().deleteUploadPhotoFailure(e.getMessage());
                    }
                });

    }
}
