package com.zalvozo.mobile.model.bean;

/**
 * A private message. user is the other party: the sender in the inbox, the recipient in the
 * outbox. created_at is a Unix time in seconds.
 */
public class MessageBean {

    /**
     * id : 4
     * content : Hello
     * created_at : 1546300800
     * user : {"id":2,"username":"bob","avatar":"..."}
     */

    private long id;
    private String content;
    private long created_at;
    private UserBean user;

    public long getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public long getCreated_at() {
        return created_at;
    }

    public UserBean getUser() {
        return user;
    }
}
