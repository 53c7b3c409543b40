package com.zalvozo.mobile.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of UserBeans under the "users" key. pageEnd is true on the last page.
 */
public class FollowerListBean {

    @SerializedName(value = "users")
    private List<UserBean> userList;
    @SerializedName(value = "pageEnd")
    private boolean pageEnd = false;

    public List<UserBean> getUserList() {
        return userList;
    }

    public boolean isPageEnd() {
        return pageEnd;
    }
}
