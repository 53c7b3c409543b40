/*
 * Search screen contract. Neither its view nor its presenter adds any methods to BaseView or
 * BasePresenter.
 */
package com.zalvozo.mobile.mvp.contract.app;

import com.zalvozo.mobile.mvp.base.BasePresenter;
import com.zalvozo.mobile.mvp.base.BaseView;

public interface SearchContract {

    interface Presenter extends BasePresenter<SearchContract.View> {
    }

    interface View extends BaseView {

    }
}
