package com.zalvozo.mobile.model.items;

/**
 * A tag chip in the upload editor. isAdd marks the "add" chip that is not itself a tag.
 */
public class TagBuilderBean {

    private String tag;
    private boolean isAdd;

    public TagBuilderBean(String tag) {
        this(tag, false);
    }

    public TagBuilderBean(String tag, boolean isAdd) {
        this.tag = tag;
        this.isAdd = isAdd;
    }

    public String getTag() {
        return tag;
    }

    public boolean isAdd() {
        return isAdd;
    }
}
