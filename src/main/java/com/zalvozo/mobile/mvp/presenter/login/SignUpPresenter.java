/*
 * Registers new users in two ways and reports the results to the sign-up view. signUp uses a typed
 * response; when it fails, its data is a SignUpErrorBean. signUpToConnectFacebook receives the raw
 * response body and reads code, msg and data by hand. It then uses the shared gson field to turn
 * data into a LoginBean on success or a SignUpErrorBean otherwise. Both methods show loading first
 * and hide it before any result callback.
 */
package com.zalvozo.mobile.mvp.presenter.login;

import com.common.utils.gson.GsonUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalvozo.mobile.api.ApiCode;
import com.zalvozo.mobile.base.RxPresenter;
import com.zalvozo.mobile.http.Http;
import com.zalvozo.mobile.model.bean.login.LoginBean;
import com.zalvozo.mobile.model.bean.login.SignUpErrorBean;
import com.zalvozo.mobile.mvp.contract.login.SignUpContract;
import com.zalvozo.mobile.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SignUpPresenter extends RxPresenter<SignUpContract.View> implements SignUpContract.Presenter {
    /**
     * Gson instance from GsonUtils, reused to convert the raw data element into beans in
     * signUpToConnectFacebook.
     */
    Gson gson = GsonUtils.getGson();

    @Override
    public void signUp(String email, String username, String password) {
        if(isViewAttached()){
            getView().showLoading();
        }

        Http.getUserService().signUp(email, username, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (isViewAttached()) {
                        getView().hideLoading();
                        if (result.isSuccess()) {
                            getView().signUpSuccess();
                        } else {
                            // On failure the response data is read as a SignUpErrorBean and passed
                            // to the view along with the message.
                            SignUpErrorBean errorBean = result.getData();
                            getView().signUpFailure(result.getMessage(), errorBean);
                        }
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().hideLoading();
                        // A thrown error comes with no error bean, so null is passed;
                        // signUpFailure must accept a null errorBean.
                        getView().signUpFailure(throwable.getMessage(), null);
                    }
                });
    }

    @Override
    public void signUpToConnectFacebook(String openId, String accessToken, String username, String password) {
        if(isViewAttached()){
            getView().showLoading();
        }

        getView().showLoading();
        Http.getUserService().signUpConnectFacebook(openId, accessToken, 0, username, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(body -> {
                    // The body is read into a string and parsed as a JsonObject. code and msg must
                    // be present: if one is missing, object.get returns null and the lambda
                    // throws. RxJava then routes that exception to the error handler below.
                    String result = body.string();
                    LogUtils.d("Login", "result : " + result);
                    JsonParser parser = new JsonParser();
                    JsonObject object = parser.parse(result).getAsJsonObject();// 创建 JsonObject 对象
                    int code = object.get("code").getAsInt();// 获取JSON中code字段的值
                    LogUtils.d("Login", "code : " + code);
                    String msg = object.get("msg").getAsString();// 获取JSON中msg字段的值
                    LogUtils.d("Login", "msg : " + msg);
                    JsonElement data = object.get("data");

                    // Parsing and logging happen before the attachment check, so they run even
                    // when the view has gone.
                    if (isViewAttached()) {
                        getView().hideLoading();
                        // Success is decided by comparing code with ApiCode.CODE_SUCCESS, because
                        // the raw body has no typed isSuccess. The same data element is then read
                        // as a different bean on each branch.
                        if (code == ApiCode.CODE_SUCCESS) {
                            LoginBean loginBean = gson.fromJson(data, LoginBean.class);
                            getView().signUpToConnectFacebookSuccess(loginBean);
                        } else {
                            // Any other code reads the data element as a SignUpErrorBean and
                            // reports it with the server's msg.
                            SignUpErrorBean errorBean = gson.fromJson(data, SignUpErrorBean.class);
                            getView().signUpFailure(msg, errorBean);
                        }
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().hideLoading();
                        getView().signUpFailure(throwable.getMessage(), null);
                    }
                });
    }
}
