/*
 * Declares a presenter that pages photos in a collection by id. Its list view also receives the
 * collection's own CollectionsBean info.
 */
package com.zalvozo.mobile.mvp.contract.photo;

import com.zalvozo.mobile.model.bean.CollectionsBean;
import com.zalvozo.mobile.mvp.base.BaseListView;
import com.zalvozo.mobile.mvp.base.BasePresenter;

/**
 * CollectionPhotoList Module contract
 */
public interface CollectionPhotoListContract {
  interface Presenter extends BasePresenter<ListView> {
    void getPhotoList(long collection_id, int page);
  }

  interface ListView<K> extends BaseListView<K> {
    void showCollectionInfo(CollectionsBean info);
  }
}
