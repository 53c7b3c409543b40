/*
 * Presenter bound to one view type T. attachView and detachView bracket the period in which
 * getView refers to a view.
 */
package com.zalvozo.mobile.mvp.base;

public interface BasePresenter<T extends BaseView> {

    void attachView(T view);

    void detachView();

    T getView();
}
