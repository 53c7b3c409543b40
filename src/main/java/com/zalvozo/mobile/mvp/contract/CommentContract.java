package com.zalvozo.mobile.mvp.contract;

import com.zalvozo.mobile.model.bean.CommentBean;
import com.zalvozo.mobile.mvp.base.BaseListView;
import com.zalvozo.mobile.mvp.base.BasePresenter;

public interface CommentContract {
    interface ListView<K> extends BaseListView<K> {
        void commentSuccess(CommentBean comment);

        void commentFailure(String msg);

    }

    /**
     * Raw ListView type, as in the other contracts. getCommentList and comment take the same
     * photoId.
     */
    interface Presenter extends BasePresenter<CommentContract.ListView> {
        void getCommentList(long photoId, int page);

        void comment(long photoId, String content, int type);

    }
}
