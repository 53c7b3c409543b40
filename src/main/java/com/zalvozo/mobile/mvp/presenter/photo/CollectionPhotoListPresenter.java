/*
 * Loads one page of a collection's photos from the user service on an IO thread and hands the
 * result to the list view on the Android main thread. Page 1 replaces the view's content and, when
 * the response carries collection details, shows them first. Later pages are appended. Every
 * outcome that reaches an attached view hides loading, and an end-of-pages flag adds the no-more
 * signal after the items.
 */
package com.zalvozo.mobile.mvp.presenter.photo;

import com.zalvozo.mobile.base.RxPresenter;
import com.zalvozo.mobile.http.Http;
import com.zalvozo.mobile.model.bean.PhotoBean;
import com.zalvozo.mobile.mvp.contract.photo.CollectionPhotoListContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CollectionPhotoListPresenter extends RxPresenter<CollectionPhotoListContract.ListView>
        implements CollectionPhotoListContract.Presenter {

    @Override
    public void getPhotoList(long collectionId, int page) {
        Http.getUserService().getCollectionPhotoList(collectionId,page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Results arrive asynchronously and the view may have detached meanwhile, so
                    // the result is dropped instead of being sent to a missing view.
                    if (isViewAttached()) {
                        getView().hideLoading();
                        if (result.isSuccess()) {
                            List<PhotoBean> photoBeans = result.getData().getPhotoList();
                            // The page number alone decides replace or append: page 1 resets the
                            // list, while page 3 adds to it. Callers must therefore count pages
                            // from 1.
                            if (page == 1) {
                                if (result.getData().getCollectionInfo() != null) {
                                    getView().showCollectionInfo(result.getData().getCollectionInfo());
                                }
                                getView().showContent(photoBeans);
                            } else {
                                getView().showMoreContent(photoBeans);
                            }
                            // This is checked after the items are shown, so the last page is still
                            // displayed before the no-more signal.
                            if (result.getData().isPageEnd()) {
                                getView().showNoMore();
                            }
                        } else {
                            getView().showError(result.getMessage());
                        }
                    }
                }, e -> {
                    if (isViewAttached()) {
                        getView().hideLoading();
                        getView().showError(e.getMessage());
                    }
                });
    }
}
