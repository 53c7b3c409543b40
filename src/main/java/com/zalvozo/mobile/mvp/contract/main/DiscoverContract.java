/*
 * Declares the discover screen's presenter, which searches by keyword, order, colour and page. It
 * also declares a list view that adds nothing to the base list callbacks.
 */
package com.zalvozo.mobile.mvp.contract.main;

import com.zalvozo.mobile.mvp.base.BaseListView;
import com.zalvozo.mobile.mvp.base.BasePresenter;

/**
 * Discover Module contract
 */
public interface DiscoverContract {
  interface Presenter extends BasePresenter<ListView> {
    void search(String keyword, String order, String color, int page);
  }

  interface ListView<K> extends BaseListView<K> {
    
  }
}
