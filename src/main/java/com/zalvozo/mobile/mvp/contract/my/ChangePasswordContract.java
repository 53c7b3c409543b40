/*
 * Pairs a presenter taking an old and a new password with a view that is told of success, or of
 * failure with a message.
 */
package com.zalvozo.mobile.mvp.contract.my;

import com.zalvozo.mobile.mvp.base.BasePresenter;
import com.zalvozo.mobile.mvp.base.BaseView;

/**
 * ChangePassword Module contract
 */
public interface ChangePasswordContract {
  interface Presenter extends BasePresenter<View> {
    void changePassword(String oldPsw, String newPsw);
  }

  interface View extends BaseView {
    void changePasswordSuccess();

    void changePasswordFailure(String message);
  }
}
