package com.zalvozo.mobile.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of CommentBeans under the "comments" key. pageEnd is true on the last page.
 */
public class CommentListBean {

    @SerializedName(value = "comments")
    private List<CommentBean> commentList;
    @SerializedName(value = "pageEnd")
    private boolean pageEnd = false;

    public List<CommentBean> getCommentList() {
        return commentList;
    }

    public boolean isPageEnd() {
        return pageEnd;
    }
}
