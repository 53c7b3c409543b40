package com.zalvozo.mobile.mvp.contract.photo;

import com.zalvozo.mobile.mvp.base.BaseListView;
import com.zalvozo.mobile.mvp.base.BasePresenter;

/**
 * TagPhoto Module contract
 */
public interface TagPhotoContract {
  interface Presenter extends BasePresenter<ListView> {
    /**
     * Loads one page of photos for a tag, filtered by keyword and colour.
     */
    void getPhotoList(int tagId, String keyword, String color, int page);
  }

  interface ListView<K> extends BaseListView<K> {
    
  }
}
