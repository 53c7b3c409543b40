/*
 * Pairs a presenter that fetches a pending photo and votes on one with a view. A vote is sent by
 * photo id with a vote string and a reason. Both of the view's success callbacks receive a
 * PendingPhotoBean.
 */
package com.zalvozo.mobile.mvp.contract.photo;

import com.zalvozo.mobile.model.bean.PendingPhotoBean;
import com.zalvozo.mobile.mvp.base.BasePresenter;
import com.zalvozo.mobile.mvp.base.BaseView;

/**
 * PhotoVote Module contract
 */
public interface PhotoVoteContract {
  interface Presenter extends BasePresenter<View> {
    void getPendingPhoto();
    
    void votePhoto(long photo_id, String vote, String reason);
  }

  interface View extends BaseView {
    void getPendingPhotoSuccess(PendingPhotoBean data);

    void getPendingPhotoFailure(String message);

    void voteSuccess(PendingPhotoBean data);

    void voteFailure(String message);
  }
}
