package com.zalvozo.mobile.model.bean;

import java.io.Serializable;

/**
 * A user as lists and photos carry it. is_following is 1 when the signed-in user follows this one.
 */
public class UserBean implements Serializable {

    /**
     * id : 1
     * username : alice
     * avatar : http://host/files/avatar/1.png
     * is_following : 0
     */

    private long id;
    private String username;
    private String avatar;
    private int is_following;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getIs_following() {
        return is_following;
    }

    public void setIs_following(int is_following) {
        this.is_following = is_following;
    }
}
