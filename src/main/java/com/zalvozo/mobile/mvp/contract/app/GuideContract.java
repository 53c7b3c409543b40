/*
 * Guide screen contract. The view only adds jumpToMain, and the presenter adds nothing to
 * BasePresenter.
 */
package com.zalvozo.mobile.mvp.contract.app;

import com.zalvozo.mobile.mvp.base.BasePresenter;
import com.zalvozo.mobile.mvp.base.BaseView;

public interface GuideContract {

    interface View extends BaseView {
        void jumpToMain();
    }

    interface Presenter extends BasePresenter<GuideContract.View> {
    }
}
