/*
 * Requests one page of tag-filtered photos from the API service on an IO thread and delivers it on
 * the main thread to the list view. Only page 1 calls showLoading, yet every outcome that reaches
 * an attached view calls hideLoading. Page 1 replaces the list and later pages append. An
 * end-of-pages flag adds the no-more signal after the items.
 */
package com.zalvozo.mobile.mvp.presenter.photo;

import com.zalvozo.mobile.base.RxPresenter;
import com.zalvozo.mobile.http.BaseHttpResult;
import com.zalvozo.mobile.http.Http;
import com.zalvozo.mobile.model.bean.PhotoBean;
import com.zalvozo.mobile.model.bean.PhotoListBean;
import com.zalvozo.mobile.mvp.contract.photo.TagPhotoContract;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Pages through photos for one tag id, filtered by keyword and colour.
 */
public class TagPhotoPresenter extends RxPresenter<TagPhotoContract.ListView>
        implements TagPhotoContract.Presenter {

    @Override
    public void getPhotoList(int tagId, String keyword, String color, int page) {
        // Loading is shown for the first page only: page 1 shows it and page 2 does not. This call
        // is not guarded by the attach check, so a view must be attached when page 1 is requested.
        if (page==1){
            getView().showLoading();
        }
        Http.getApiService().getPhotoListByTag(tagId,keyword,color,page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (isViewAttached()) {
                        getView().hideLoading();
                        if (result.isSuccess()) {
                            List<PhotoBean> photoBeans = result.getData().getPhotoList();
                            // Callers must count pages from 1, since any other value takes the
                            // append branch.
                            if (page == 1) {
                                getView().showContent(photoBeans);
                            } else {
                                getView().showMoreContent(photoBeans);
                            }
                            // This is checked after the items are shown, so a short last page
                            // still appears before the no-more signal.
                            if (result.getData().isPageEnd()){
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

    private Observable<BaseHttpResult<PhotoListBean>> getPhotoListObservable(int page) {
        return Http.getApiService().getPhotoList(page);
    }
}
