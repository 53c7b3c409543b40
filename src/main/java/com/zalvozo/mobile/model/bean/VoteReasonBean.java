package com.zalvozo.mobile.model.bean;

/**
 * A reason that can go with a reject vote: code is sent back, title is shown.
 */
public class VoteReasonBean {

    /**
     * code : blurry
     * title : Blurry or out of focus
     */

    private String code;
    private String title;

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }
}
