package com.zalvozo.mobile.model.bean;

import java.io.Serializable;

/**
 * A collection (album) of photos. isCollected tells whether the photo named in the list request
 * is in it.
 */
public class CollectionsBean implements Serializable {

    /**
     * id : 2
     * title : Skies
     * description : Red skies
     * image_num : 3
     * follower_num : 0
     * isCollected : false
     * cover : http://host/files/photo/5.jpg
     * user : {"id":1,"username":"alice","avatar":"..."}
     */

    private long id;
    private String title;
    private String description;
    private int image_num;
    private int follower_num;
    private boolean isCollected;
    private String cover;
    private UserBean user;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getImage_num() {
        return image_num;
    }

    public int getFollower_num() {
        return follower_num;
    }

    public boolean isCollected() {
        return isCollected;
    }

    public void setCollected(boolean collected) {
        isCollected = collected;
    }

    public String getCover() {
        return cover;
    }

    public UserBean getUser() {
        return user;
    }
}
