/*
 * Sends a password change request and reports the outcome to the view. The request runs on the io
 * scheduler. On the main thread, a successful reply calls changePasswordSuccess. A server
 * rejection and a thrown error both end in changePasswordFailure with a message, after the loading
 * indicator is hidden.
 */
package com.zalvozo.mobile.mvp.presenter.my;

import com.zalvozo.mobile.base.RxPresenter;
import com.zalvozo.mobile.http.Http;
import com.zalvozo.mobile.mvp.contract.my.ChangePasswordContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ChangePasswordPresenter extends RxPresenter<ChangePasswordContract.View> implements ChangePasswordContract.Presenter {
    @Override
    public void changePassword(String currentPassword, String password) {
        getView().showLoading();

        Http.getUserService().changePassword(currentPassword, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if(isViewAttached()) {
                        if(result.isSuccess()) {
                            getView().hideLoading();
                            getView().changePasswordSuccess();
                        } else {
                            getView().hideLoading();
                            getView().changePasswordFailure(result.getMessage());
                        }
                    }
                }, throwable -> {
                    // Network and parsing errors reuse the failure callback, with the exception
                    // message in place of the server's.
                    if(isViewAttached()) {
                        getView().hideLoading();
                        getView().changePasswordFailure(throwable.getMessage());
                    }
                });
    }
}
