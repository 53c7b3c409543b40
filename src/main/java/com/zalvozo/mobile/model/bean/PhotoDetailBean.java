package com.zalvozo.mobile.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A photo's detail: the list fields of PhotoBean plus camera, counts, description, tags, related
 * photos and the sizes offered for download (resolutions.android, e.g. ["320x213","160x107"]).
 */
public class PhotoDetailBean extends PhotoBean {

    /**
     * camera : Canon EOS 5D
     * comments : 2
     * views : 10
     * downloads : 1
     * content : A red sky
     * tags : [{"id":3,"name":"sky"}]
     * related : [{photo}]
     * resolutions : {"android":["320x213","160x107"]}
     */

    private String camera;
    private int comments;
    private int views;
    private int downloads;
    private String content;
    private List<TagBean> tags;
    private List<PhotoBean> related;
    private Resolutions resolutions;

    public boolean isLiked() {
        return getIs_liked() == 1;
    }

    public boolean isCollected() {
        return getIs_collected() == 1;
    }

    public String getCamera() {
        return camera;
    }

    public int getComments() {
        return comments;
    }

    public int getViews() {
        return views;
    }

    public int getDownloads() {
        return downloads;
    }

    public String getContent() {
        return content;
    }

    public List<TagBean> getTags() {
        return tags;
    }

    public List<PhotoBean> getRelated() {
        return related;
    }

    public Resolutions getResolutions() {
        return resolutions;
    }

    public static class Resolutions implements Serializable {
        private String[] android;

        public String[] getAndroid() {
            return android;
        }
    }
}
