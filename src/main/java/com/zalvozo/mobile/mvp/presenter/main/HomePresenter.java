/*
 * Loads the home photo feed page by page and toggles likes on photos, reporting each outcome to
 * the home list view. getPhotoList replaces the list on the first page, appends on later pages,
 * and signals the end of the feed from the response's isPageEnd flag. doLike sends a do or undo
 * action for one photo. On success it echoes the list position and the new like state back, so the
 * view can update that row. Requests run on the IO scheduler and results arrive on the main
 * thread.
 */
package com.zalvozo.mobile.mvp.presenter.main;

import com.zalvozo.mobile.api.ApiConstants;
import com.zalvozo.mobile.base.RxPresenter;
import com.zalvozo.mobile.http.BaseHttpResult;
import com.zalvozo.mobile.http.Http;
import com.zalvozo.mobile.model.bean.PhotoBean;
import com.zalvozo.mobile.model.bean.PhotoListBean;
import com.zalvozo.mobile.mvp.contract.main.HomeContract;
import com.zalvozo.mobile.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class HomePresenter extends RxPresenter<HomeContract.ListView> implements HomeContract.Presenter {
    @Override
    public void getPhotoList(int page) {
        // Only page 1 shows the loading state; later pages load behind the existing list.
        if(page == 1) {
            getView().showLoading();
        }

        Http.getApiService().getPhotoList(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (isViewAttached()) {
                        getView().hideLoading();
                        if (result.isSuccess()) {
                            List<PhotoBean> photoList = result.getData().getPhotoList();

                            // For example, page 1 replaces the list with its photos and page 2
                            // appends to them. If page 2 reports isPageEnd, showNoMore follows the
                            // append.
                            if (page == 1) {
                                getView().showContent(photoList);
                            } else {
                                getView().showMoreContent(photoList);
                            }

                            if (result.getData().isPageEnd()) {
                                getView().showNoMore();
                            }
                        } else {
                            getView().showError(result.getMessage());
                        }
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().hideLoading();
                        getView().showError(throwable.getMessage());
                    }
                });
    }

    @Override
    public void doLike(final int position, long photoId, final boolean like) {
        // A like value of true maps to ApiConstants.ACTION_DO and false maps to ACTION_UNDO; this
        // is the action string the like endpoint receives.
        String action = like ? ApiConstants.ACTION_DO : ApiConstants.ACTION_UNDO;

        Http.getUserService().like(photoId, action)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (isViewAttached()) {
                        if (result.isSuccess()) {
                            // position and like come from the original call, not from the server,
                            // so the view updates the same row it asked about.
                            getView().onLikeSuccess(position, like);
                        } else {
                            getView().onLikeFailure(result.getMessage());
                        }
                    }
                }, throwable -> {
                    // Errors are logged before the attachment check, so they are recorded even
                    // when the view is gone.
                    LogUtils.d("Home",throwable.getMessage());
                    if (isViewAttached()) {
                        getView().onLikeFailure(throwable.getMessage());
                    }
                });
    }

    /**
     * Builds the photo-list request without subscribing to it or choosing schedulers; the caller
     * has to do both.
     */
    private Observable<BaseHttpResult<PhotoListBean>> getPhotoListObservable(int page) {
        return Http.getApiService().getPhotoList(page);
    }

}
