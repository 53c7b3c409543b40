/*
 * Declares a presenter that loads one page of photos and a list view that adds nothing to the base
 * list callbacks.
 */
package com.zalvozo.mobile.mvp.contract.photo;

import com.zalvozo.mobile.mvp.base.BaseListView;
import com.zalvozo.mobile.mvp.base.BasePresenter;

/**
 * UploadPhotoList Module contract
 */
public interface UploadPhotoListContract {
  interface Presenter extends BasePresenter<ListView> {
    void getPhotoList(int page);
  }

  interface ListView<K> extends BaseListView<K> {
    
  }
}
