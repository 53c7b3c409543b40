/*
 * List view contract for items of type K. showContent takes the first results, showMoreContent
 * takes later ones, and showNoMore marks the end.
 */
package com.zalvozo.mobile.mvp.base;

import java.util.List;

public interface BaseListView<K> extends BaseView {

    void showContent(List<K> results);

    void showMoreContent(List<K> results);

    void showNoMore();

    void showError(String msg);

    void showLoading();

    void hideLoading();

}
