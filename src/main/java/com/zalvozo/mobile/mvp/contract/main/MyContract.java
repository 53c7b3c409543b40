package com.zalvozo.mobile.mvp.contract.main;

import com.zalvozo.mobile.model.bean.MessageBean;
import com.zalvozo.mobile.model.bean.UserDetailBean;
import com.zalvozo.mobile.mvp.base.BasePresenter;
import com.zalvozo.mobile.mvp.base.BaseView;

/**
 * My Module contract
 */
public interface MyContract {
  /**
   * Loads one user's details and handles following and messaging that user.
   */
  interface Presenter extends BasePresenter<View> {
    void getUserDetailInfo(long userId);

    void follow(long userId, boolean follow);

    void sendMessage(long userId, String content, long replyMessageId);
  }

  interface View extends BaseView {
    void updateUserInfo(UserDetailBean info);

    /**
     * follow mirrors the value given to follow(); followerCount is delivered with it for display.
     */
    void onFollowSuccess(boolean follow, int followerCount);

    void onFollowFailure(String message);

    void sendMessageSuccess(MessageBean data);

    void sendMessageFailure(String message);
  }
}
