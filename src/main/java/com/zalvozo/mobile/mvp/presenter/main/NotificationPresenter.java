/*
 * Loads the user's notifications page by page and marks them read, either one at a time or all at
 * once, reporting each outcome to the notification list view. getNotificationList replaces the
 * list on page 1, appends on later pages, and signals the last page through isPageEnd.
 * readNotification passes the list position and id back on success so the view can update that
 * entry. readAllNotification reports only success or failure. Requests run on the IO scheduler,
 * and callbacks run on the main thread while the view is attached.
 */
package com.zalvozo.mobile.mvp.presenter.main;

import com.zalvozo.mobile.base.RxPresenter;
import com.zalvozo.mobile.http.Http;
import com.zalvozo.mobile.model.bean.NotificationBean;
import com.zalvozo.mobile.mvp.contract.main.NotificationContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class NotificationPresenter extends RxPresenter<NotificationContract.ListView> implements NotificationContract.Presenter {
    @Override
    public void getNotificationList(int page) {

        // No showLoading call happens in this method, yet each outcome calls hideLoading before
        // its result callback.
        Http.getUserService().getNotificationList(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (isViewAttached()) {
                        getView().hideLoading();
                        if (result.isSuccess()) {
                            List<NotificationBean> notificationList = result.getData().getNotificationList();

                            // Page 1 replaces the list, so reloading from the top discards earlier
                            // pages; page 2 and later pages append.
                            if (page == 1) {
                                getView().showContent(notificationList);
                            } else {
                                getView().showMoreContent(notificationList);
                            }

                            // isPageEnd is checked after the content callback, so the final page
                            // is shown before the end marker.
                            if (result.getData().isPageEnd()) {
                                getView().showNoMore();
                            }
                        } else {
                            getView().showError(result.getMessage());
                        }
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().hideLoading();
                        getView().showError(throwable.getMessage());
                    }
                });
    }

    @Override
    public void readNotification(int position, long id) {
        // Only id is sent to the server; position stays in the closure and is handed back together
        // with id on success.
        Http.getUserService().readNotification(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (isViewAttached()) {
                        if (result.isSuccess()) {
                            // For example, readNotification(4, 1207) calls
                            // readNotificationSuccess(4, 1207) once the server reports success.
                            getView().readNotificationSuccess(position, id);
                        } else {
                            getView().readNotificationFailure(result.getMessage());
                        }
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().readNotificationFailure(throwable.getMessage());
                    }
                });
    }

    @Override
    public void readAllNotification() {
        // Marks every notification as read in a single request; the success callback carries no
        // arguments.
        Http.getUserService().readAllNotification()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (isViewAttached()) {
                        if (result.isSuccess()) {
                            getView().readAllNotificationSuccess();
                        } else {
                            getView().readAllNotificationFailure(result.getMessage());
                        }
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().readAllNotificationFailure(throwable.getMessage());
                    }
                });
    }
}
