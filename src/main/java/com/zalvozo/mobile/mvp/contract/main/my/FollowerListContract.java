/*
 * Joins a presenter with a list view. The presenter pages a user's followers or followings and
 * follows or unfollows a user at a list position. The view receives the follow outcome with that
 * position and a follower count.
 */
package com.zalvozo.mobile.mvp.contract.main.my;

import com.zalvozo.mobile.mvp.base.BaseListView;
import com.zalvozo.mobile.mvp.base.BasePresenter;

/**
 * Follower/Following Module contract
 */
public interface FollowerListContract {
  interface Presenter extends BasePresenter<ListView> {
    void getFollowerList(long user_id, int page);

    void getFollowingList(long user_id, int page);

    void follow(int position, long user_id, boolean follow);
  }

  interface ListView<K> extends BaseListView<K> {
    void onFollowSuccess(int position, boolean follow, int followerCount);

    void onFollowFailure(String message);
  }
}
