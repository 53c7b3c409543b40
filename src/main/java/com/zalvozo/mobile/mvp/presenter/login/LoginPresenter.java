/*
 * Logs a user in and routes the outcome to the login view. It accepts either an account and
 * password or a Facebook openId and access token. Both methods show loading, send the request on
 * the IO scheduler, and on the main thread hide loading before calling one of the view's result
 * callbacks. The Facebook path has a third outcome, which asks the view to connect an existing
 * account.
 */
package com.zalvozo.mobile.mvp.presenter.login;

import com.zalvozo.mobile.base.RxPresenter;
import com.zalvozo.mobile.http.Http;
import com.zalvozo.mobile.model.bean.login.LoginBean;
import com.zalvozo.mobile.mvp.contract.login.LoginContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LoginPresenter extends RxPresenter<LoginContract.View> implements LoginContract.Presenter {
    @Override
    public void login(String account, String password) {
        // showLoading runs before the request starts. It is undone by hideLoading in both the
        // result handler and the error handler.
        getView().showLoading();
        Http.getUserService().login(account, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (isViewAttached()) {
                        getView().hideLoading();
                        if (result != null && result.isSuccess()) {
                            LoginBean loginBean = result.getData();
                            getView().loginSuccess(loginBean);
                        } else {
                            getView().loginFail(result.getMessage());
                        }
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().hideLoading();
                        getView().loginFail(throwable.getMessage());
                    }
                });
    }

    @Override
    public void loginFacebook(String openId, String accessToken) {
        getView().showLoading();
        Http.getUserService().loginFacebook(openId, accessToken, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (isViewAttached()) {
                        getView().hideLoading();
                        if (result != null && result.isSuccess()) {
                            LoginBean loginBean = result.getData();
                            getView().loginSuccess(loginBean);
                        } else if(result.getCode() == 301) {
                            LoginBean loginBean = result.getData();
                            getView().loginNeedConnectFacebook(loginBean.getEmail(), openId, accessToken);
                        } else{
                            getView().loginFail(result.getMessage());
                        }
                    }
                }, throwable -> {
                    // Thrown errors, such as network failures, are reported through loginFail with
                    // the throwable's message, the same way a server-side failure is.
                    if (isViewAttached()) {
                        getView().hideLoading();
                        getView().loginFail(throwable.getMessage());
                    }
                });
    }
}
