package com.zalvozo.mobile.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of MessageBeans under the "messages" key. pageEnd is true on the last page.
 */
public class MessageListBean {

    @SerializedName(value = "messages")
    private List<MessageBean> messageList;
    @SerializedName(value = "pageEnd")
    private boolean pageEnd = false;

    public List<MessageBean> getMessageList() {
        return messageList;
    }

    public boolean isPageEnd() {
        return pageEnd;
    }
}
