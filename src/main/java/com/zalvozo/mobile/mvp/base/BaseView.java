/*
 * Base callbacks for MVP views: errors, completion and a loading indicator.
 */
package com.zalvozo.mobile.mvp.base;

public interface BaseView {

    void showError(String msg);

    void complete();

    void showLoading();

    void hideLoading();
}
