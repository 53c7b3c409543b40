package com.zalvozo.mobile.base;

import com.zalvozo.mobile.mvp.base.BasePresenter;
import com.zalvozo.mobile.mvp.base.BaseView;

/**
 * Holds the attached view. Replies that land after detachView find no view and are dropped by the
 * isViewAttached checks in the presenters.
 */
public class RxPresenter<T extends BaseView> implements BasePresenter<T> {

    protected T mView;

    @Override
    public void attachView(T view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
    }

    @Override
    public T getView() {
        return mView;
    }

    public boolean isViewAttached() {
        return mView != null;
    }
}
