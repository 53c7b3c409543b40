package com.zalvozo.mobile.model.bean;

import java.io.Serializable;

/**
 * A tag on a photo; passed to the tag photo list as an extra.
 */
public class TagBean implements Serializable {

    /**
     * id : 3
     * name : sky
     */

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
