/*
 * Pairs a home presenter that loads photo pages and likes or unlikes a photo at a list position
 * with a list view told of each like outcome.
 */
package com.zalvozo.mobile.mvp.contract.main;

import com.zalvozo.mobile.mvp.base.BaseListView;
import com.zalvozo.mobile.mvp.base.BasePresenter;

/**
 * Home Module contract
 */
public interface HomeContract {
  interface Presenter extends BasePresenter<ListView> {
    void getPhotoList(int page);

    void doLike(int position, long photoId, boolean like);
  }

  interface ListView<K> extends BaseListView<K> {
    void onLikeSuccess(int position, boolean like);

    void onLikeFailure(String message);
  }
}
