/*
 * Links a notification presenter that pages through notifications and marks one or all as read
 * with a list view. The view gets a success or failure callback for each request. A single-read
 * success carries back the same position and notification id that were requested.
 */
package com.zalvozo.mobile.mvp.contract.main;

import com.zalvozo.mobile.mvp.base.BaseListView;
import com.zalvozo.mobile.mvp.base.BasePresenter;

/**
 * Notification Module contract
 */
public interface NotificationContract {
  interface Presenter extends BasePresenter<ListView> {
    void getNotificationList(int page);

    void readNotification(int position, long notification_id);
    
    void readAllNotification();
  }

  interface ListView<K> extends BaseListView<K> {
    void readNotificationSuccess(int position, long notification_id);

    void readNotificationFailure(String message);
    
    void readAllNotificationSuccess();

    void readAllNotificationFailure(String message);
  }
}
