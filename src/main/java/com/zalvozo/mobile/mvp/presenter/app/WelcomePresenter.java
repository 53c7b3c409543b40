/*
 * Fetches the app's initial data from the API service and hands it to the welcome view. The
 * request runs on the IO scheduler, and its outcome is delivered on the Android main thread.
 * Success goes to getDataSuccess and failure goes to getDataFailure.
 */
package com.zalvozo.mobile.mvp.presenter.app;

import com.zalvozo.mobile.base.RxPresenter;
import com.zalvozo.mobile.http.Http;
import com.zalvozo.mobile.model.bean.InitDataBean;
import com.zalvozo.mobile.mvp.contract.app.WelcomeContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class WelcomePresenter extends RxPresenter<WelcomeContract.View> implements WelcomeContract.Presenter {
    @Override
    public void getData() {
        Http.getApiService().getInitData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The view may have been detached while the request was in flight; if so,
                    // every callback is skipped and the result is dropped.
                    if (isViewAttached()) {
                        if (result.isSuccess()) {
                            InitDataBean initDataBean = result.getData();
                            getView().getDataSuccess(initDataBean);
                        } else {
                            getView().getDataFailure(result.getMessage());
                        }
                    }
                }, throwable -> {
                    // Network and parsing errors report the throwable's message through the same
                    // failure callback that server-side errors use.
                    if (isViewAttached()) {
                        getView().getDataFailure(throwable.getMessage());
                    }
                });
    }
}
