/*
 * Presenter for the search view; all of its behavior comes from RxPresenter.
 */
package com.zalvozo.mobile.mvp.presenter.app;

import com.zalvozo.mobile.base.RxPresenter;
import com.zalvozo.mobile.mvp.contract.app.SearchContract;

public class SearchPresenter extends RxPresenter<SearchContract.View> implements SearchContract.Presenter {
}
