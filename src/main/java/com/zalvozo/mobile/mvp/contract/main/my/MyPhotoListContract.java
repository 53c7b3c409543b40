/*
 * Declares a presenter that loads one page of a user's photos by user id and a list view adding
 * nothing to the base list callbacks.
 */
package com.zalvozo.mobile.mvp.contract.main.my;

import com.zalvozo.mobile.mvp.base.BaseListView;
import com.zalvozo.mobile.mvp.base.BasePresenter;

/**
 * MyPhotoList Module contract
 */
public interface MyPhotoListContract {
  interface Presenter extends BasePresenter<ListView> {
    void getPhotoList(long user_id, int page);
  }

  interface ListView<K> extends BaseListView<K> {
    
  }
}
