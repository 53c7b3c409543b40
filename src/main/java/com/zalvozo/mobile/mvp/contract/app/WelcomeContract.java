/*
 * Welcome screen contract. getData fetches the startup data, which arrives as an InitDataBean in
 * getDataSuccess or as a message in getDataFailure. The view can then move to the guide or the
 * main screen.
 */
package com.zalvozo.mobile.mvp.contract.app;

import com.zalvozo.mobile.model.bean.InitDataBean;
import com.zalvozo.mobile.mvp.base.BasePresenter;
import com.zalvozo.mobile.mvp.base.BaseView;

public interface WelcomeContract {

    interface View extends BaseView {
        void jumpToGuide();

        void jumpToMain();

        void getDataSuccess(InitDataBean result);

        void getDataFailure(String msg);
    }

    interface Presenter extends BasePresenter<WelcomeContract.View> {

        void getData();
    }
}
