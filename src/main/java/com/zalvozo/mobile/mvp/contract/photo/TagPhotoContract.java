package com.zalvozo.mobile.mvp.contract.photo;

import com.zalvozo.mobile.mvp.base.BaseListView;
import com.zalvozo.mobile.mvp.base.BasePresenter;

/**
 * TagPhoto Module contract
 */
public interface TagPhotoContract {
  interface Presenter extends BasePresenter<ListView> {
    /**
     * Loads one page of photos for a tag, ordered by sort_type.
     */
    void getPhotoList(int page, String tag, String sort_type, int admin_pick);
  }

  interface ListView<K> extends BaseListView<K> {
    
  }
}
