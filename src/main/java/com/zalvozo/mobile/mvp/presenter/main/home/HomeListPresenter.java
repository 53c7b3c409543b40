/*
 * Fetches page 1 of the photo list and drives the view's loading and error states around the
 * request. The request runs on the io scheduler, and the result is narrowed from the HTTP envelope
 * to a list of photos. Callbacks then run on the Android main thread. A successful load hides the
 * indicator and logs how many photos arrived. A failure hides it and passes the exception message
 * to showError. Each callback acts only while the view is still attached.
 */
package com.zalvozo.mobile.mvp.presenter.main.home;

import com.zalvozo.mobile.base.RxPresenter;
import com.zalvozo.mobile.http.BaseHttpResult;
import com.zalvozo.mobile.http.Http;
import com.zalvozo.mobile.model.bean.PhotoBean;
import com.zalvozo.mobile.model.bean.PhotoListBean;
import com.zalvozo.mobile.mvp.contract.main.home.HomeListContract;
import com.zalvozo.mobile.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class HomeListPresenter extends RxPresenter<HomeListContract.View> implements HomeListContract.Presenter {

    private static final String TAG = "HomeListPresenter";

    @Override
    public void getData() {
        getView().showLoading();

        getPhotoList(1)
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseHttpResult<PhotoListBean>, List<PhotoBean>>() {
                    @Override
                    public List<PhotoBean> apply(BaseHttpResult<PhotoListBean> photoListBeanHttpResult) throws Exception {
                        // Any exception thrown while unwrapping, such as a missing data field, is
                        // delivered to the error callback below.
                        return photoListBeanHttpResult.getData().getPhotoList();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(photos -> {
                    if (isViewAttached()) {
                        getView().hideLoading();
                    }
                    if(photos != null && photos.size() > 0) {
                        LogUtils.d(TAG, "size : " + photos.size());
                    }
                }, e -> {
                    if (isViewAttached()) {
                        getView().hideLoading();
                        getView().showError(e.getMessage());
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
