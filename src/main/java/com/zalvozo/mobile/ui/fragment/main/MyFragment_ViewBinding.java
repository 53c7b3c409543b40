/*
 * Connects MyFragment's view fields to the views in its layout and routes taps on seven of them to
 * its click handlers; unbind undoes both. The constructor looks up each view by id, and
 * ButterKnife's Utils throws when a required view is missing or has the wrong type, naming the
 * field in its message. Each clickable view is kept in its own field so that unbind can remove its
 * listener later. DebouncingOnClickListener ignores a second click that follows right after one it
 * has just handled, so a rapid double tap calls a handler once.
 */
package com.zalvozo.mobile.ui.fragment.main;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvozo.mobile.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private MyFragment target;

  /**
   * Each clickable view is held only so that unbind can detach its listener.
   */
  private View view2131230789;

  private View view2131230938;

  private View view2131230811;

  private View view2131230804;

  private View view2131230799;

  private View view2131230796;

  private View view2131230815;

  /**
   * source must contain every id looked up here, or the first one missing throws, leaving the
   * remaining fields unset.
   */
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_tabs, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    // A single lookup followed by castView serves both the field and the click listener, so the id
    // is resolved once.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBackBtn' and method 'onClickBack'");
    target.mBackBtn = Utils.castView(view, R.id.btn_back, "field 'mBackBtn'", ImageView.class);
    view2131230789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_settings, "field 'mSettingsBtn' and method 'onOpenSettings'");
    target.mSettingsBtn = Utils.castView(view, R.id.btn_settings, "field 'mSettingsBtn'", ImageView.class);
    view2131230811 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenSettings();
      }
    });
    target.mCoverIv = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mCoverIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'mAvatarIv' and method 'onOpenUserProfile'");
    target.mAvatarIv = Utils.castView(view, R.id.iv_avatar, "field 'mAvatarIv'", ImageView.class);
    view2131230938 = view;
    // The listener is attached on every page; onOpenUserProfile itself checks whether the page is
    // the user's own.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenUserProfile();
      }
    });
    target.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mUsernameTv'", TextView.class);
    target.mTopUsernameTv = Utils.findRequiredViewAsType(source, R.id.tv_username_top, "field 'mTopUsernameTv'", TextView.class);
    target.mIntroduceTv = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'mIntroduceTv'", TextView.class);
    target.mPhotosCountTv = Utils.findRequiredViewAsType(source, R.id.tv_photos_count, "field 'mPhotosCountTv'", TextView.class);
    target.mFollowersCountTv = Utils.findRequiredViewAsType(source, R.id.tv_followers_count, "field 'mFollowersCountTv'", TextView.class);
    target.mFollowingCountTv = Utils.findRequiredViewAsType(source, R.id.tv_following_count, "field 'mFollowingCountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_message, "field 'mMessageBtn' and method 'onClickMessage'");
    target.mMessageBtn = Utils.castView(view, R.id.btn_message, "field 'mMessageBtn'", TextView.class);
    view2131230804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMessage();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_follow, "field 'mFollowBtn' and method 'onClickFollow'");
    target.mFollowBtn = Utils.castView(view, R.id.btn_follow, "field 'mFollowBtn'", TextView.class);
    view2131230799 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFollow();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_donate, "field 'mDonateBtn' and method 'onClickDonate'");
    target.mDonateBtn = Utils.castView(view, R.id.btn_donate, "field 'mDonateBtn'", TextView.class);
    view2131230796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDonate();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_vote, "field 'mVoteBtn' and method 'onClickVote'");
    target.mVoteBtn = Utils.castView(view, R.id.btn_vote, "field 'mVoteBtn'", TextView.class);
    view2131230815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVote();
      }
    });
  }

  /**
   * Calling unbind a second time throws, because target is nulled before the fields are cleared.
   */
  @Override
  public void unbind() {
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Any MyFragment code that reads these fields after unbind will find null.
    target.mAppBarLayout = null;
    target.mToolbar = null;
    target.mCollapsingToolbarLayout = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mBackBtn = null;
    target.mSettingsBtn = null;
    target.mCoverIv = null;
    target.mAvatarIv = null;
    target.mUsernameTv = null;
    target.mTopUsernameTv = null;
    target.mIntroduceTv = null;
    target.mPhotosCountTv = null;
    target.mFollowersCountTv = null;
    target.mFollowingCountTv = null;
    target.mMessageBtn = null;
    target.mFollowBtn = null;
    target.mDonateBtn = null;
    target.mVoteBtn = null;

    // The stored views are the only handle to the listeners here, so each listener is removed
    // before its view field is dropped.
    view2131230789.setOnClickListener(null);
    view2131230789 = null;
    view2131230811.setOnClickListener(null);
    view2131230811 = null;
    view2131230938.setOnClickListener(null);
    view2131230938 = null;
    view2131230804.setOnClickListener(null);
    view2131230804 = null;
    view2131230799.setOnClickListener(null);
    view2131230799 = null;
    view2131230796.setOnClickListener(null);
    view2131230796 = null;
    view2131230815.setOnClickListener(null);
    view2131230815 = null;
  }
}
