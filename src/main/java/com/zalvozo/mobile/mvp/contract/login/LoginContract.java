/*
 * Login contract covering email and password login and Facebook login. Each outcome reaches the
 * view as loginSuccess with a LoginBean, as loginFail with a message, or as
 * loginNeedConnectFacebook when the Facebook account must be linked first.
 */
package com.zalvozo.mobile.mvp.contract.login;

import com.zalvozo.mobile.model.bean.login.LoginBean;
import com.zalvozo.mobile.mvp.base.BasePresenter;
import com.zalvozo.mobile.mvp.base.BaseView;

public interface LoginContract {
    interface View extends BaseView {

        void loginSuccess(LoginBean login);

        void loginFail(String msg);

        /**
         * Passes email, openId and accessToken, the values needed to continue with
         * SignUpContract.signUpToConnectFacebook.
         */
        void loginNeedConnectFacebook(String email, String openId, String accessToken);
    }

    /**
     * The unqualified View here resolves to LoginContract.View.
     */
    interface Presenter extends BasePresenter<View> {

        void login(String email, String password);

        void loginFacebook(String openId,String accessToken);

    }
}
