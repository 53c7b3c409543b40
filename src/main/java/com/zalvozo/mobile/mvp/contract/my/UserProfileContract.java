/*
 * Connects a profile presenter to its view. The presenter fetches extra user info, edits one field
 * chosen by UserProfileType, edits first and last names, and uploads an avatar file. Edit failures
 * carry the type, a message and an EditProfileResult, while avatar outcomes report either a URL or
 * a message.
 */
package com.zalvozo.mobile.mvp.contract.my;

import com.zalvozo.mobile.data.enums.UserProfileType;
import com.zalvozo.mobile.model.EditProfileResult;
import com.zalvozo.mobile.model.bean.UserOtherInfoBean;
import com.zalvozo.mobile.mvp.base.BasePresenter;
import com.zalvozo.mobile.mvp.base.BaseView;

/**
 * UserProfile Module contract
 */
public interface UserProfileContract {
  interface Presenter extends BasePresenter<View> {
    void getUserOtherInfo();

    void edit(UserProfileType type, String content);

    void editName(String first_name, String last_name);

    void uploadAvatar(String filePath);
  }

  interface View extends BaseView {
    void showUserOtherInfo(UserOtherInfoBean info);

    void editSuccess(UserProfileType type, String content);

    void editFailure(UserProfileType type, String message, EditProfileResult result);

    void editAvatarSuccess(String url);

    void editAvatarFailure(String message);
  }
}
