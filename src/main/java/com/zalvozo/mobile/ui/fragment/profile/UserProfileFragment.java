/*
 * Shows and edits the signed-in user's profile. The avatar and username come from DataManager's
 * cached user info. The other fields arrive from the presenter and are stored in mUserOtherInfo,
 * which then serves as the local copy behind the on-screen rows. Tapping a row opens
 * UserProfileItemFragment for a result, tapping gender opens a single-choice dialog that sends the
 * edit through the presenter, and tapping the avatar starts the Boxing picker and uploads the
 * chosen image. Edit results other than names end in updateContent, which writes to mUserOtherInfo
 * and to the matching row, and does nothing until that info has loaded.
 */
package com.zalvozo.mobile.ui.fragment.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.common.utils.ToastUtils;
import com.common.widget.materialdialogs.MaterialDialog;
import com.zalvozo.mobile.PicApp;
import com.zalvozo.mobile.R;
import com.zalvozo.mobile.api.ApiConstants;
import com.zalvozo.mobile.base.BaseFragment;
import com.zalvozo.mobile.data.DataManager;
import com.zalvozo.mobile.data.enums.UserProfileType;
import com.zalvozo.mobile.http.ImageLoader;
import com.zalvozo.mobile.model.EditProfileResult;
import com.zalvozo.mobile.model.bean.UserOtherInfoBean;
import com.zalvozo.mobile.mvp.contract.my.UserProfileContract;
import com.zalvozo.mobile.mvp.presenter.my.UserProfilePresenter;
import com.zalvozo.mobile.utils.LogUtils;
import com.zalvozo.mobile.view.UserProfileItemView;
import com.zalvozo.mobile.view.dialog.DialogMaker;

import java.util.ArrayList;

public class UserProfileFragment extends BaseFragment<UserProfilePresenter>
    implements UserProfileContract.View, UserProfileItemView.OnProfileItemClickListener{

  /**
   * This code identifies results coming back from UserProfileItemFragment; onFragmentResult checks
   * for it.
   */
  private static final int REQUEST_EDIT_CODE = 1000;
  /**
   * This code identifies results coming back from the Boxing image picker; onActivityResult checks
   * for it.
   */
  private static final int SELECT_AVATAR_REQUEST_CODE = 2048;

  @BindView(R.id.toolbar) Toolbar mToolbar;
  @BindView(R.id.iv_avatar) ImageView mAvatarIv;
  @BindView(R.id.tv_username) TextView mUsernameTv;
  @BindView(R.id.view_email) UserProfileItemView mEmailView;
  @BindView(R.id.view_instagram) UserProfileItemView mInstagramView;
  @BindView(R.id.view_gender) UserProfileItemView mGenderView;
  @BindView(R.id.view_about_me) UserProfileItemView mAboutMeView;
  @BindView(R.id.view_facebook) UserProfileItemView mFacebookView;
  @BindView(R.id.view_google_plus) UserProfileItemView mGooglePlusView;
  @BindView(R.id.view_twitter) UserProfileItemView mTwitterView;
  @BindView(R.id.view_weibo) UserProfileItemView mWeiboView;
  @BindView(R.id.view_website) UserProfileItemView mWebsiteView;
  @BindView(R.id.view_paypal) UserProfileItemView mPaypalView;

  /**
   * This field stays null until showUserOtherInfo receives a non-null bean. onClickEditName and
   * updateContent both return early while it is null.
   */
  UserOtherInfoBean mUserOtherInfo;
  /**
   * The gender dialog is built on the first call to showGenderDialog and reused after that.
   */
  MaterialDialog mGenderDialog;
  /**
   * The position of each label must match its ApiConstants gender code. updateContent indexes this
   * array with the stored code, and the dialog's chosen position is sent back as the code. The
   * labels are resolved once, from the application context, when the fragment is created.
   */
  String[] genders = new String[] {
      PicApp.getContext().getString(R.string.user_profile_gender_secret),
      PicApp.getContext().getString(R.string.user_profile_gender_male),
      PicApp.getContext().getString(R.string.user_profile_gender_female)};

  @OnClick(R.id.rl_name)
  void onClickEditName(){
    // Nothing opens until the names have arrived.
    if(mUserOtherInfo == null)return;
    goToEditNameProfileItem(UserProfileType.NAME,mUserOtherInfo.getFirst_name(),mUserOtherInfo.getLast_name());
  }

  @OnClick(R.id.iv_avatar)void onClickAvatar(){
    selectPhoto();
  }

  @OnClick(R.id.view_gender)void onClickEditGender(){
    showGenderDialog();
  }

  public static UserProfileFragment newInstance() {
    Bundle args = new Bundle();
    UserProfileFragment fragment = new UserProfileFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override protected UserProfilePresenter loadPresenter() {
    return new UserProfilePresenter();
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_user_profile;
  }

  @Override protected void initView() {
    initToolBar(mToolbar,getString(R.string.user_profile_head));
    // Only the cached avatar and username can be shown at this point; the other rows stay empty
    // until the lazy fetch returns.
    updateProfileUI();
  }

  @Override protected void initData() {

  }

  @Override public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    super.onLazyInitView(savedInstanceState);
    // The result of this request comes back through showUserOtherInfo.
    mPresenter.getUserOtherInfo();
  }

  @Override protected void initListener() {

  }

  private void updateProfileUI() {
    // The default avatar drawable is shown while the image loads or when no avatar is available.
    ImageLoader.loadCenterCrop(mContext, DataManager.getUserInfo().getAvatar(), mAvatarIv,
        R.drawable.ic_default_avatar);
    mUsernameTv.setText(DataManager.getUserInfo().getUsername());
    // Each row is registered with its type and with this fragment as its listener, so a tap on a
    // row reaches onProfileItemClick carrying that type.
    mEmailView.initInfo(UserProfileType.EMAIL,this);
    mGenderView.initInfo(UserProfileType.GENDER,this);
    mInstagramView.initInfo(UserProfileType.INSTAGRAM,this);
    mAboutMeView.initInfo(UserProfileType.ABOUT_ME,this);
    mFacebookView.initInfo(UserProfileType.FACEBOOK,this);
    mGooglePlusView.initInfo(UserProfileType.GOOGLE_PLUS,this);
    mTwitterView.initInfo(UserProfileType.TWITTER,this);
    mWeiboView.initInfo(UserProfileType.WEIBO,this);
    mWebsiteView.initInfo(UserProfileType.WEBSITE,this);
    mPaypalView.initInfo(UserProfileType.PAYPAL,this);
  }

  public void goToEditProfileItem(UserProfileType type, String content){
    // The edited value comes back through onFragmentResult under REQUEST_EDIT_CODE.
    startForResult(UserProfileItemFragment.newInstance(type,content),REQUEST_EDIT_CODE);
  }

  public void goToEditNameProfileItem(UserProfileType type, String first_name, String last_name){
    startForResult(UserProfileItemFragment.newInstance(type,first_name,last_name),REQUEST_EDIT_CODE);
  }

  @Override public void showLoading() {
    DialogMaker.showProgressDialog(mActivity,getString(R.string.user_profile_geting));
  }

  @Override public void hideLoading() {
    DialogMaker.dismissProgressDialog();
  }

  @Override public void showError(String errorMsg) {

  }

  @Override public void complete() {

  }

  @Override public void showUserOtherInfo(UserOtherInfoBean userOtherInfoBean) {
    // A null bean is ignored, so earlier data and the null guards stay as they were.
    if(userOtherInfoBean == null)return;
    mUserOtherInfo = userOtherInfoBean;
    mEmailView.setContent(userOtherInfoBean.getEmail());
    // The numeric gender is turned into a label here; any code other than male or female is shown
    // as the "secret" label.
    mGenderView.setContent(getGender(userOtherInfoBean.getGender()));
    mInstagramView.setContent(userOtherInfoBean.getInstagram_url());
    mAboutMeView.setContent(userOtherInfoBean.getAbout_me());
    mFacebookView.setContent(userOtherInfoBean.getFacebook_url());
    mGooglePlusView.setContent(userOtherInfoBean.getGoogle_plus_url());
    mTwitterView.setContent(userOtherInfoBean.getTwitter_url());
    mWeiboView.setContent(userOtherInfoBean.getWeibo_url());
    mWebsiteView.setContent(userOtherInfoBean.getWebsite_url());
    mPaypalView.setContent(userOtherInfoBean.getPaypal_account());

  }

  @Override public void editSuccess(UserProfileType type, String content) {
    updateContent(type,content);
  }

  /**
   * If the server sent an error for this field, it replaces message. Otherwise message is shown
   * as passed in.
   */
  @Override public void editFailure(UserProfileType type, String message, EditProfileResult result) {
    if (result != null) {
      // getEditFailure returns an empty string when the server sent nothing for this field, and in
      // that case the original message is kept. For example, a NAME edit whose first_name holds
      // ["too long"] shows "too long".
      String error = getEditFailure(type, result);
      if (!TextUtils.isEmpty(error)) {
        message = error;
      }
    }
    ToastUtils.showToast(message);
  }

  @Override public void editAvatarSuccess(String url) {
    DialogMaker.dismissProgressDialog();
    // The cache must be updated first, because the AVATAR case of updateContent reloads the image
    // from DataManager and ignores its own argument. If the other info has not loaded yet,
    // updateContent returns early, and the new URL is only stored in the cache.
    DataManager.getUserInfo().setAvatar(url);
    updateContent(UserProfileType.AVATAR,url);
    ToastUtils.showToast(R.string.user_avatar_upload_success);
  }

  @Override public void editAvatarFailure(String error) {
    DialogMaker.dismissProgressDialog();
    ToastUtils.showToast(error);
  }

  @Override public void onProfileItemClick(UserProfileType type, String content) {
    goToEditProfileItem(type,content);
  }

  /**
   * Single-image mode; the choice comes back through onActivityResult with
   * SELECT_AVATAR_REQUEST_CODE.
   */
  public void selectPhoto() {
    BoxingConfig singleImgConfig = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG)
        .withMediaPlaceHolderRes(R.drawable.ic_boxing_default_image);
    // Passing this fragment routes the picker's result to this fragment's onActivityResult.
    Boxing.of(singleImgConfig).withIntent(mActivity, BoxingActivity.class).start(this, SELECT_AVATAR_REQUEST_CODE);
  }

  public void uploadAvatar(String path){
    // The dialog stays open until editAvatarSuccess or editAvatarFailure dismisses it.
    DialogMaker.showProgressDialog(mActivity, getString(R.string.user_avatar_upload_ing));
    mPresenter.uploadAvatar(path);
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    boolean selected = resultCode == Activity.RESULT_OK;
    // Cancelled picks and results for other request codes are ignored. super has already handled
    // them above.
    if (selected && requestCode ==  SELECT_AVATAR_REQUEST_CODE) {
      ArrayList<BaseMedia> medias = Boxing.getResult(data);
      // In single-image mode the first entry is the chosen item. Items that are not images are
      // skipped without any message.
      BaseMedia baseMedia = medias.get(0);
      if (!(baseMedia instanceof ImageMedia)) {
        return;
      }
      uploadAvatar(((ImageMedia) baseMedia).getPath());
    }
  }

  @Override public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    super.onFragmentResult(requestCode, resultCode, data);
    if(requestCode == REQUEST_EDIT_CODE && resultCode == Activity.RESULT_OK){
      LogUtils.d("UserProfile","Modified success");
      // The editor returns its values under the keys "type", "data", "first_name" and "last_name".
      // Missing strings become empty strings.
      UserProfileType type = (UserProfileType) data.getSerializable("type");
      String content = data.getString("data", "");
      String first_name = data.getString("first_name", "");
      String last_name = data.getString("last_name", "");
      // Names only update the cached info, since no name view is refreshed here. If the info has
      // not loaded, even a NAME result falls through to updateContent, which then returns early.
      if(type == UserProfileType.NAME && mUserOtherInfo != null){
        mUserOtherInfo.setFirst_name(first_name);
        mUserOtherInfo.setLast_name(last_name);
      } else {
        updateContent(type,content);
      }
      if (type == UserProfileType.ABOUT_ME) {

      }
    }
  }

  public void updateContent(UserProfileType type, String content){
    if(mUserOtherInfo == null)return;
    // Types with no case here, such as NAME and EMAIL, reach default and change nothing.
    switch (type){
      case AVATAR:
        ImageLoader.loadCenterCrop(mContext, DataManager.getUserInfo().getAvatar(), mAvatarIv,
            R.drawable.ic_default_avatar);
        break;
      case GENDER:
        // content carries the gender code as text. For example, if it equals
        // String.valueOf(ApiConstants.GENDER_MALE), the stored code becomes GENDER_MALE; any other
        // text, including an empty string, becomes GENDER_SECRET.
        int gender = ApiConstants.GENDER_SECRET;
        if(String.valueOf(ApiConstants.GENDER_MALE).equals(content)){
          gender = ApiConstants.GENDER_MALE;
        }else if(String.valueOf(ApiConstants.GENDER_FEMALE).equals(content)){
          gender = ApiConstants.GENDER_FEMALE;
        }
        mUserOtherInfo.setGender(gender);
        // This lookup relies on the chosen code being a valid index into genders.
        mGenderView.setContent(genders[gender]);
        break;
      case ABOUT_ME:
        mUserOtherInfo.setAbout_me(content);
        mAboutMeView.setContent(content);
        break;
      case INSTAGRAM:
        mUserOtherInfo.setInstagram_url(content);
        mInstagramView.setContent(content);
        break;
      case FACEBOOK:
        mUserOtherInfo.setFacebook_url(content);
        mFacebookView.setContent(content);
        break;
      case GOOGLE_PLUS:
        mUserOtherInfo.setGoogle_plus_url(content);
        mGooglePlusView.setContent(content);
        break;
      case TWITTER:
        mUserOtherInfo.setTwitter_url(content);
        mTwitterView.setContent(content);
        break;
      case WEIBO:
        mUserOtherInfo.setWeibo_url(content);
        mWeiboView.setContent(content);
        break;
      case WEBSITE:
        mUserOtherInfo.setWebsite_url(content);
        mWebsiteView.setContent(content);
        break;
      case PAYPAL:
        mUserOtherInfo.setPaypal_account(content);
        mPaypalView.setContent(content);
        break;
      default:

    }

  }

  public String getGender(int genderCode){
    // The "secret" label is the fallback for every code that is not male or female.
    String gender = getString(R.string.user_profile_gender_secret);
    if(genderCode == ApiConstants.GENDER_MALE){
      gender = getString(R.string.user_profile_gender_male);
    }else if(genderCode == ApiConstants.GENDER_FEMALE){
      gender = getString(R.string.user_profile_gender_female);
    }
    return gender;
  }

  public void showGenderDialog(){
    //判断基础数据是否为空
    int index = 0;
    if(mGenderDialog== null){
      // The position the user picks is sent as the gender code. Returning true lets the selection
      // stand.
      mGenderDialog = new MaterialDialog.Builder(mActivity)
          .title(R.string.user_profile_gender)
          .items(genders)
          .itemsCallbackSingleChoice(0, (dialog, itemView, which, text) -> {
            editGender(which);
            return true;
          })
          .positiveText(R.string.dialog_choose)
          .build();
    }
    // A stored code at or past the end of the array falls back to position 0. For example, a
    // stored code of 5 with three labels opens the dialog on the first item.
    if(mUserOtherInfo != null && mUserOtherInfo.getGender() < genders.length){
      index = mUserOtherInfo.getGender();
    }
    // The selection is set on every show, so the reused dialog reflects the latest saved gender.
    mGenderDialog.setSelectedIndex(index);
    mGenderDialog.show();
  }

  public void editGender(int gender){
    // The dialog is shown before the request is sent. The outcome comes back through editSuccess
    // or editFailure.
    DialogMaker.showProgressDialog(mActivity, getString(R.string.user_profile_edit_ing));
    mPresenter.edit(UserProfileType.GENDER,String.valueOf(gender));
  }

  /**
   * Returns the first server message for the field that matches type, or an empty string if there
   * is none. NAME checks first_name before last_name; for example, an empty first_name and a
   * last_name of ["x"] gives "x". AVATAR, and any type without a case, always give an empty
   * string. The array read in each case must not be null, because its length is read directly.
   */
  public static String getEditFailure(UserProfileType type, EditProfileResult result) {
    if (result != null) {
      switch (type) {
        case AVATAR:
          break;
        case NAME:
          if (result.first_name.length > 0) {
            return result.first_name[0];
          } else if (result.last_name.length > 0) {
            return result.last_name[0];
          }
          break;
        case GENDER:
          if (result.gender.length > 0) {
            return result.gender[0];
          }
          break;
        case ABOUT_ME:
          if (result.about_me.length > 0) {
            return result.about_me[0];
          }
          break;
        case FACEBOOK:
          if (result.facebook_url.length > 0) {
            return result.facebook_url[0];
          }
          break;
        case TWITTER:
          if (result.twitter_url.length > 0) {
            return result.twitter_url[0];
          }
          break;
        case INSTAGRAM:
          if (result.instagram_url.length > 0) {
            return result.instagram_url[0];
          }
          break;
        case GOOGLE_PLUS:
          if (result.google_plus_url.length > 0) {
            return result.google_plus_url[0];
          }
          break;
        case WEIBO:
          if (result.weibo_url.length > 0) {
            return result.weibo_url[0];
          }
          break;
        case WEBSITE:
          if (result.website_url.length > 0) {
            return result.website_url[0];
          }
          break;
        case PAYPAL:
          if (result.paypal_account.length > 0) {
            return result.paypal_account[0];
          }
          break;
      }
    }
    return "";
  }

}
