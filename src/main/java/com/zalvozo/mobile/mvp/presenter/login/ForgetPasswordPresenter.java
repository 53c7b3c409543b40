/*
 * Sends a password-reset request for an email and reports the result to the view. Loading is shown
 * before the call. It is hidden on each outcome (success, server failure or a thrown error) as
 * long as the view is still attached.
 */
package com.zalvozo.mobile.mvp.presenter.login;

import com.zalvozo.mobile.base.RxPresenter;
import com.zalvozo.mobile.http.Http;
import com.zalvozo.mobile.mvp.contract.login.ForgetPasswordContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ForgetPasswordPresenter extends RxPresenter<ForgetPasswordContract.View> implements ForgetPasswordContract.Presenter {
    @Override
    public void forget(String email) {
        if (isViewAttached()) {
            getView().showLoading();
        }

        // The email is passed on as given; no format check happens here.
        Http.getUserService().forget(email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (isViewAttached()) {
                        getView().hideLoading();
                        if (result.isSuccess()) {
                            getView().forgetSuccess();
                        } else {
                            getView().forgetFailure(result.getMessage());
                        }
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        // In both failure paths hideLoading runs before forgetFailure, so the
                        // loading state ends before the view reacts to the error.
                        getView().hideLoading();
                        getView().forgetFailure(throwable.getMessage());
                    }
                });
    }
}
