/*
 * Loads the first page of photos from the API service and reports load state to the attached view.
 * getData requests page 1 on the io scheduler, maps the wrapped HTTP result down to its photo
 * list, then switches to the Android main thread. There, success hides the loading indicator and
 * logs the list size, and failure hides it and shows the error message. In both callbacks the view
 * is touched only while isViewAttached holds.
 */
package com.zalvozo.mobile.mvp.presenter.main.discover;

import com.zalvozo.mobile.base.RxPresenter;
import com.zalvozo.mobile.http.BaseHttpResult;
import com.zalvozo.mobile.http.Http;
import com.zalvozo.mobile.model.bean.PhotoBean;
import com.zalvozo.mobile.model.bean.PhotoListBean;
import com.zalvozo.mobile.mvp.contract.main.discover.DiscoverListContract;
import com.zalvozo.mobile.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class DiscoverListPresenter extends RxPresenter<DiscoverListContract.View> implements DiscoverListContract.Presenter {

    private static final String TAG = "HomeListPresenter";

    @Override
    public void getData() {
        mView.showLoading();

        getPhotoList(1)
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseHttpResult<PhotoListBean>, List<PhotoBean>>() {
                    @Override
                    public List<PhotoBean> apply(BaseHttpResult<PhotoListBean> photoListBeanHttpResult) throws Exception {
                        // This unwraps the envelope. If getData() returns null, the
                        // NullPointerException thrown here goes to the error callback, not the
                        // success one.
                        return photoListBeanHttpResult.getData().getPhotoList();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(photos -> {
                    if (isViewAttached()) {
                        mView.hideLoading();
                    }
                    if(photos != null && photos.size() > 0) {
                        LogUtils.d(TAG, "size : " + photos.size());
                    }
                }, e -> {
                    if (isViewAttached()) {
                        mView.hideLoading();
                        mView.showError(e.getMessage());
                    }
                });
    }

    @Override
    public void getMoreData() {
        
    }

    private Observable<BaseHttpResult<PhotoListBean>> getPhotoList(int page) {
        return Http.getApiService().getPhotoList(page);
    }
}
