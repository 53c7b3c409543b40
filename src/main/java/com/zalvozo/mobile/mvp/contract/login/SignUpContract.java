package com.zalvozo.mobile.mvp.contract.login;

import com.zalvozo.mobile.model.bean.login.LoginBean;
import com.zalvozo.mobile.model.bean.login.SignUpErrorBean;
import com.zalvozo.mobile.mvp.base.BasePresenter;
import com.zalvozo.mobile.mvp.base.BaseView;

public interface SignUpContract {
    interface View extends BaseView {
        void signUpSuccess();

        /**
         * error holds the failure details alongside msg.
         */
        void signUpFailure(String msg, SignUpErrorBean error);

        void signUpToConnectFacebookSuccess(LoginBean login);
    }

    interface Presenter extends BasePresenter<SignUpContract.View> {
        void signUp(String email, String username, String password);

        /**
         * Takes the Facebook openId and accessToken plus the new username and password. It
         * reports through signUpToConnectFacebookSuccess with the resulting LoginBean.
         */
        void signUpToConnectFacebook(String openId, String accessToken, String username, String password);
    }
}
