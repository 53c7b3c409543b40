package com.zalvozo.mobile.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of NotificationBeans under the "notifications" key. pageEnd is true on the last page.
 */
public class NotificationListBean {

    @SerializedName(value = "notifications")
    private List<NotificationBean> notificationList;
    @SerializedName(value = "pageEnd")
    private boolean pageEnd = false;

    public List<NotificationBean> getNotificationList() {
        return notificationList;
    }

    public boolean isPageEnd() {
        return pageEnd;
    }
}
