/*
 * Loads one page of a user's photos and feeds it to a list view, replacing or appending by page
 * number. getPhotoList builds the request through getPhotoListObservable, runs it on the io
 * scheduler and handles the reply on the main thread. There, a successful page is shown, a
 * page-end flag triggers showNoMore, and failures show an error. The signed-in user's own photos
 * go through the user service. Other users' photos go through the API service by id.
 */
package com.zalvozo.mobile.mvp.presenter.main.my;

import com.zalvozo.mobile.base.RxPresenter;
import com.zalvozo.mobile.data.DataManager;
import com.zalvozo.mobile.http.BaseHttpResult;
import com.zalvozo.mobile.http.Http;
import com.zalvozo.mobile.model.bean.PhotoBean;
import com.zalvozo.mobile.model.bean.PhotoListBean;
import com.zalvozo.mobile.mvp.contract.main.my.MyPhotoListContract;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MyPhotoListPresenter extends RxPresenter<MyPhotoListContract.ListView> implements MyPhotoListContract.Presenter {
    @Override
    public void getPhotoList(long id, int page) {
        getPhotoListObservable(id, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if(isViewAttached()) {
                        getView().hideLoading();

                        if(result.isSuccess()) {
                            List<PhotoBean> list  = result.getData().getPhotoList();

                            // Page 1 replaces the list, and higher pages append to it.
                            if(page == 1) {
                                getView().showContent(list);
                            } else {
                                getView().showMoreContent(list);
                            }

                            if(result.getData().isPageEnd()) {
                                getView().showNoMore();
                            }
                        } else {
                            getView().showError(result.getMessage());
                        }
                    }
                }, throwable -> {
                    if(isViewAttached()) {
                        getView().hideLoading();
                        getView().showError(throwable.getMessage());
                    }
                });
    }

    private Observable<BaseHttpResult<PhotoListBean>> getPhotoListObservable(long id, int page) {
        // The own-photos endpoint takes only the page, so id is used just for this comparison.
        if(id == DataManager.getUserId()) {
            return Http.getUserService().getMyPhotoList(page);
        }

        return Http.getApiService().getUserPhotoList(id, page);
    }
}
