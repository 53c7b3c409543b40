/*
 * Loads one page of uploaded photos from the user service on an IO thread and delivers it on the
 * main thread to the list view. Page 1 replaces the list, later pages append, and an end-of-pages
 * flag adds the no-more signal after the items. A server rejection and a thrown error both reach
 * showError with the same fixed argument, so the view cannot tell them apart.
 */
package com.zalvozo.mobile.mvp.presenter.photo;

import com.zalvozo.mobile.base.RxPresenter;
import com.zalvozo.mobile.http.Http;
import com.zalvozo.mobile.model.bean.PhotoBean;
import com.zalvozo.mobile.mvp.contract.photo.UploadPhotoListContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class UploadPhotoListPresenter extends RxPresenter<UploadPhotoListContract.ListView>
        implements UploadPhotoListContract.Presenter {

    @Override
    public void getPhotoList(int page) {
        // Nothing here shows loading, so the caller is expected to have shown it before requesting
        // a page.
        Http.getUserService().getUploadPhotoList(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (isViewAttached()) {
                        getView().hideLoading();
                        if (result.isSuccess()) {
                            List<PhotoBean> photoBeans = result.getData().getPhotoList();
                            // Page 1 goes to showContent and page 2 goes to showMoreContent, so
                            // callers must start counting at 1.
                            if (page == 1) {
                                getView().showContent(photoBeans);
                            } else {
                                getView().showMoreContent(photoBeans);
                            }
                            if (result.getData().isPageEnd()){
                                getView().showNoMore();
                            }
                        } else {
                            getView().hideLoading();
                            getView().showError("");
                        }
                    }
                }, e -> {
                    if (isViewAttached()) {
                        getView().hideLoading();
                        getView().showError("");
                    }
                });
    }
}
