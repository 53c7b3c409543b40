/*
 * Searches photos by keyword, order, color and page, and feeds each page to the discover list
 * view. Page 1 replaces the list and shows the loading state; later pages are appended with no
 * loading indicator. After any successful page, the view is told when there are no more pages to
 * fetch.
 */
package com.zalvozo.mobile.mvp.presenter.main;

import com.zalvozo.mobile.base.RxPresenter;
import com.zalvozo.mobile.http.Http;
import com.zalvozo.mobile.model.bean.PhotoBean;
import com.zalvozo.mobile.mvp.contract.main.DiscoverContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class DiscoverPresenter extends RxPresenter<DiscoverContract.ListView> implements DiscoverContract.Presenter {
    @Override
    public void search(String keyword, String order, String color, int page) {
        // Only the first page shows the loading state; for example, requesting page 3 loads
        // quietly and appends to the list.
        if (isViewAttached() && page == 1) {
            getView().showLoading();
        }
        Http.getApiService().search(keyword, order, color, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (isViewAttached()) {
                        getView().hideLoading();
                        if (result.isSuccess()) {
                            List<PhotoBean> photoList = result.getData().getPhotoList();
                            // page is the method argument captured by the lambda, so the response
                            // is placed according to the page that was asked for.
                            if (page == 1) {
                                getView().showContent(photoList);
                            } else {
                                getView().showMoreContent(photoList);
                            }

                            // showNoMore runs after showContent or showMoreContent, so the last
                            // page's photos are shown before the end marker.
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
}
