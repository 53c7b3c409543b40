/*
 * Connects UserProfileFragment's annotated fields and click methods to the inflated layout. Each
 * id is looked up under source and must exist with the expected type. Three views get debounced
 * listeners that call onClickAvatar, onClickEditGender and onClickEditName. unbind clears the
 * fragment's fields and those three listeners, and may run only once.
 */
package com.zalvozo.mobile.ui.fragment.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvozo.mobile.R;
import com.zalvozo.mobile.view.UserProfileItemView;

public class UserProfileFragment_ViewBinding implements Unbinder {
  private UserProfileFragment target;

  /**
   * These three click targets are kept only so that unbind can remove their listeners.
   */
  private View avatarView;
  private View genderView;
  private View nameRowView;

  @UiThread
  public UserProfileFragment_ViewBinding(final UserProfileFragment target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The avatar is both a field and a click target, so a single lookup fills the field and also
    // receives the listener. castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'mAvatarIv' and method 'onClickAvatar'");
    target.mAvatarIv = Utils.castView(view, R.id.iv_avatar, "field 'mAvatarIv'", ImageView.class);
    avatarView = view;
    // ButterKnife's debouncing listener ignores rapid repeat taps, so a double tap does not open
    // the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAvatar();
      }
    });
    target.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mUsernameTv'", TextView.class);
    target.mEmailView = Utils.findRequiredViewAsType(source, R.id.view_email, "field 'mEmailView'", UserProfileItemView.class);
    target.mInstagramView = Utils.findRequiredViewAsType(source, R.id.view_instagram, "field 'mInstagramView'", UserProfileItemView.class);
    // The gender row works the same way: its UserProfileItemView field and its click method share
    // a single lookup.
    view = Utils.findRequiredView(source, R.id.view_gender, "field 'mGenderView' and method 'onClickEditGender'");
    target.mGenderView = Utils.castView(view, R.id.view_gender, "field 'mGenderView'", UserProfileItemView.class);
    genderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEditGender();
      }
    });
    target.mAboutMeView = Utils.findRequiredViewAsType(source, R.id.view_about_me, "field 'mAboutMeView'", UserProfileItemView.class);
    target.mFacebookView = Utils.findRequiredViewAsType(source, R.id.view_facebook, "field 'mFacebookView'", UserProfileItemView.class);
    target.mGooglePlusView = Utils.findRequiredViewAsType(source, R.id.view_google_plus, "field 'mGooglePlusView'", UserProfileItemView.class);
    target.mTwitterView = Utils.findRequiredViewAsType(source, R.id.view_twitter, "field 'mTwitterView'", UserProfileItemView.class);
    target.mWeiboView = Utils.findRequiredViewAsType(source, R.id.view_weibo, "field 'mWeiboView'", UserProfileItemView.class);
    target.mWebsiteView = Utils.findRequiredViewAsType(source, R.id.view_website, "field 'mWebsiteView'", UserProfileItemView.class);
    target.mPaypalView = Utils.findRequiredViewAsType(source, R.id.view_paypal, "field 'mPaypalView'", UserProfileItemView.class);
    // The name row fills no field; it is looked up only to attach the onClickEditName listener.
    view = Utils.findRequiredView(source, R.id.rl_name, "method 'onClickEditName'");
    nameRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEditName();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserProfileFragment target = this.target;
    // Because target is set to null on the next line, a second call to unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mAvatarIv = null;
    target.mUsernameTv = null;
    target.mEmailView = null;
    target.mInstagramView = null;
    target.mGenderView = null;
    target.mAboutMeView = null;
    target.mFacebookView = null;
    target.mGooglePlusView = null;
    target.mTwitterView = null;
    target.mWeiboView = null;
    target.mWebsiteView = null;
    target.mPaypalView = null;

    // Removing the listeners drops the views' references to the fragment, which each anonymous
    // listener holds through target.
    avatarView.setOnClickListener(null);
    avatarView = null;
    genderView.setOnClickListener(null);
    genderView = null;
    nameRowView.setOnClickListener(null);
    nameRowView = null;
  }
}
