/*
 * Lets a home list presenter load a first batch or more photos. The view declares showContent and
 * showMoreContent as its two ways of receiving PhotoBean lists.
 */
package com.zalvozo.mobile.mvp.contract.main.home;

import com.zalvozo.mobile.model.bean.PhotoBean;
import com.zalvozo.mobile.mvp.base.BasePresenter;
import com.zalvozo.mobile.mvp.base.BaseView;

import java.util.List;

/**
 * HomeList Module contract
 */
public interface HomeListContract {
  interface Presenter extends BasePresenter<View> {
    void getData();

    void getMoreData();
  }

  interface View extends BaseView {
    void showContent(List<PhotoBean> result);

    void showMoreContent(List<PhotoBean> result);
  }
}
