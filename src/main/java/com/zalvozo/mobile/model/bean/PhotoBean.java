package com.zalvozo.mobile.model.bean;

import java.io.Serializable;

/**
 * One photo in a list. Flags are ints (1 = yes). showHeight is not sent by the server: adapters
 * compute it from the screen width and keep it here. created_at is a Unix time in seconds.
 */
public class PhotoBean implements Serializable {

    /**
     * id : 12
     * url : http://host/files/photo/12.jpg
     * width : 640
     * height : 427
     * user : {"id":1,"username":"alice","avatar":"..."}
     * is_liked : 0
     * is_collected : 0
     * likes : 3
     * favorites : 1
     * status_code : 1
     * created_at : 1546300800
     */

    private long id;
    private String url;
    private int width;
    private int height;
    private int showHeight;
    private UserBean user;
    private int is_liked;
    private int is_collected;
    private int likes;
    private int favorites;
    private int status_code;
    private long created_at;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getShowHeight() {
        return showHeight;
    }

    public void setShowHeight(int showHeight) {
        this.showHeight = showHeight;
    }

    public UserBean getUser() {
        return user;
    }

    public int getIs_liked() {
        return is_liked;
    }

    public void setIs_liked(int is_liked) {
        this.is_liked = is_liked;
    }

    public int getIs_collected() {
        return is_collected;
    }

    public void setIs_collected(int is_collected) {
        this.is_collected = is_collected;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public int getFavorites() {
        return favorites;
    }

    public void setFavorites(int favorites) {
        this.favorites = favorites;
    }

    public int getStatus_code() {
        return status_code;
    }

    public long getCreated_at() {
        return created_at;
    }
}
