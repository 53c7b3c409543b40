/*
 * Holds a photo's favorite count and its collected flag, as in the sample below. Both are ints and
 * start at 0 until set.
 */
package com.zalvozo.mobile.model.bean;

public class CollectBean {

    /**
     * favorites : 322
     * is_collected : 1
     */

    private int favorites = 0;
    /**
     * Stored as an int flag rather than a boolean, matching the sample value 1.
     */
    private int is_collected = 0;

    public int getFavorites() {
        return favorites;
    }

    public void setFavorites(int favorites) {
        this.favorites = favorites;
    }

    public int getIs_collected() {
        return is_collected;
    }

    public void setIs_collected(int is_collected) {
        this.is_collected = is_collected;
    }
}
