/*
 * Presenter for the guide view, with no behavior beyond what RxPresenter provides.
 */
package com.zalvozo.mobile.mvp.presenter.app;

import com.zalvozo.mobile.base.RxPresenter;
import com.zalvozo.mobile.mvp.contract.app.GuideContract;

public class GuidePresenter extends RxPresenter<GuideContract.View> implements GuideContract.Presenter {
}
