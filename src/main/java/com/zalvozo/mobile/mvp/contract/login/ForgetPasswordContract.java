/*
 * Password reset contract. forget takes an email address, and the view hears back through
 * forgetSuccess, or through forgetFailure with a message.
 */
package com.zalvozo.mobile.mvp.contract.login;

import com.zalvozo.mobile.mvp.base.BasePresenter;
import com.zalvozo.mobile.mvp.base.BaseView;

public interface ForgetPasswordContract {
    interface View extends BaseView {
        void forgetSuccess();

        void forgetFailure(String msg);
    }

    interface Presenter extends BasePresenter<ForgetPasswordContract.View> {
        void forget(String email);
    }
}
