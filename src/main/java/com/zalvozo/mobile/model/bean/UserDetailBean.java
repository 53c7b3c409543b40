package com.zalvozo.mobile.model.bean;

/**
 * A user's page header: counts and whether the signed-in user follows them (is_following 1).
 */
public class UserDetailBean {

    /**
     * id : 1
     * username : alice
     * avatar : http://host/files/avatar/1.png
     * image_num : 5
     * follower_num : 1
     * following_num : 2
     * is_following : 0
     */

    private long id;
    private String username;
    private String avatar;
    private int image_num;
    private int follower_num;
    private int following_num;
    private int is_following;

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getImage_num() {
        return image_num;
    }

    public int getFollower_num() {
        return follower_num;
    }

    public int getFollowing_num() {
        return following_num;
    }

    public int getIs_following() {
        return is_following;
    }

    public void setIs_following(int is_following) {
        this.is_following = is_following;
    }
}
