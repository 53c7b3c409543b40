/*
 * Defines a photo detail presenter that loads details, likes or unlikes, and deletes an uploaded
 * photo. The view has a paired success and failure callback for each of these three actions, and a
 * like success carries the like state and the like count.
 */
package com.zalvozo.mobile.mvp.contract.photo;

import com.zalvozo.mobile.model.bean.PhotoDetailBean;
import com.zalvozo.mobile.mvp.base.BasePresenter;
import com.zalvozo.mobile.mvp.base.BaseView;

/**
 * PhotoDetail Module contract
 */
public interface PhotoDetailContract {
  interface Presenter extends BasePresenter<View> {
    void getPhotoDetail(long photoId);

    void doLike(long photoId, boolean like);

    void deleteUploadPhoto(long photoId);
  }

  interface View extends BaseView {
    void getPhotoDetailSuccess(PhotoDetailBean data);

    void getPhotoDetailFailure(String message);

    void onLikeSuccess(boolean like, int likeCount);

    void onLikeFailure(String message);

    void deleteUploadPhotoSuccess();

    void deleteUploadPhotoFailure(String message);
  }
}
