package com.zalvozo.mobile.model.bean;

import java.util.List;

/**
 * A photo waiting for quality votes, with its tags as plain names and the reasons a voter can give.
 */
public class PendingPhotoBean {

    /**
     * id : 20
     * url : http://host/files/photo/20.jpg
     * tags : ["sky","red"]
     * reasons : [{"code":"blurry","title":"Blurry or out of focus"}]
     */

    private long id;
    private String url;
    private List<String> tags;
    private List<VoteReasonBean> reasons;

    public long getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public List<String> getTags() {
        return tags;
    }

    public List<VoteReasonBean> getReasons() {
        return reasons;
    }
}
