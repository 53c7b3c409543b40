/*
 * Binds the photo detail screen's views into the activity's fields, wires their clicks, and undoes
 * both on unbind. The constructor looks up each required view by id under the source view and
 * assigns it to a field on the target. For the six clickable views it also keeps the view in a
 * private field and installs a debouncing listener that calls a target method. unbind() is meant
 * to run once, after the constructor: it nulls the target fields and detaches the six listeners,
 * and a second call throws because the target reference is already cleared.
 */
package com.zalvozo.mobile.ui.activity.photo;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.widget.photoview.PhotoView;
import com.google.android.flexbox.FlexboxLayout;
import com.zalvozo.mobile.R;

public class PhotoDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; it is set to null by unbind, which is how a repeated
   * unbind is detected.
   */
  private PhotoDetailActivity target;

  /**
   * Clickable views are held here, apart from the target's fields, so unbind can remove their
   * listeners; the comment, like and collect rows below have no target field at all.
   */
  private View mAvatarIvView;

  private View mUsernameTvView;

  private View mDownloadBtnView;

  private View mCommentLayoutView;

  private View mLikeLayoutView;

  private View mCollectLayoutView;

  public PhotoDetailActivity_ViewBinding(PhotoDetailActivity target) {
    // Uses the window's decor view as the lookup root, so any view in the activity's window can be
    // found; the content view has to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PhotoDetailActivity_ViewBinding(final PhotoDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent under source or the found view is not of the
    // given class; the quoted text names the field or method in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.photoview, "field 'mPhotoView'", PhotoView.class);
    // The avatar and, below, the username both call clickOpenUserCenter, so a tap on either runs
    // the same handler.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'mAvatarIv' and method 'clickOpenUserCenter'");
    target.mAvatarIv = Utils.castView(view, R.id.iv_avatar, "field 'mAvatarIv'", ImageView.class);
    mAvatarIvView = view;
    // The debouncing listener drops repeated taps that arrive in quick succession, so one burst of
    // taps runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOpenUserCenter();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_username, "field 'mUsernameTv' and method 'clickOpenUserCenter'");
    target.mUsernameTv = Utils.castView(view, R.id.tv_username, "field 'mUsernameTv'", TextView.class);
    mUsernameTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOpenUserCenter();
      }
    });
    target.mInfoTv = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mInfoTv'", TextView.class);
    target.mLikeIv = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'mLikeIv'", ImageView.class);
    target.mLikeCountTv = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'mLikeCountTv'", TextView.class);
    target.mCollectIv = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'mCollectIv'", ImageView.class);
    target.mCollectCountTv = Utils.findRequiredViewAsType(source, R.id.tv_collect_count, "field 'mCollectCountTv'", TextView.class);
    target.mCommentIv = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'mCommentIv'", ImageView.class);
    target.mCommentCountTv = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'mCommentCountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_download, "field 'mDownloadBtn' and method 'onClickDownload'");
    target.mDownloadBtn = Utils.castView(view, R.id.btn_download, "field 'mDownloadBtn'", AppCompatImageView.class);
    mDownloadBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDownload();
      }
    });
    target.mResolutionTv = Utils.findRequiredViewAsType(source, R.id.tv_resolution, "field 'mResolutionTv'", TextView.class);
    target.mViewCountTv = Utils.findRequiredViewAsType(source, R.id.tv_view_count, "field 'mViewCountTv'", TextView.class);
    target.mDownloadCountTv = Utils.findRequiredViewAsType(source, R.id.tv_download_count, "field 'mDownloadCountTv'", TextView.class);
    target.mDescTv = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mDescTv'", TextView.class);
    // Bound as a plain View with no type check, unlike the typed lookups around it.
    target.mActionView = Utils.findRequiredView(source, R.id.view_action, "field 'mActionView'");
    target.mRelatedView = Utils.findRequiredView(source, R.id.view_related, "field 'mRelatedView'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mFlexboxLayout = Utils.findRequiredViewAsType(source, R.id.flexbox_layout, "field 'mFlexboxLayout'", FlexboxLayout.class);
    // The comment, like and collect rows are bound only for their clicks; the target gets no field
    // for them, so the description string names just the method.
    view = Utils.findRequiredView(source, R.id.ll_comment, "method 'onClickComment'");
    mCommentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_like, "method 'onClickLike'");
    mLikeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLike();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collect, "method 'onClickCollection'");
    mCollectLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCollection();
      }
    });
  }

  @Override
  public void unbind() {
    PhotoDetailActivity target = this.target;
    // The first unbind nulls target, so a second call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the binding's own reference first makes any later unbind hit the guard above.
    this.target = null;

    target.mToolbar = null;
    target.mPhotoView = null;
    target.mAvatarIv = null;
    target.mUsernameTv = null;
    target.mInfoTv = null;
    target.mLikeIv = null;
    target.mLikeCountTv = null;
    target.mCollectIv = null;
    target.mCollectCountTv = null;
    target.mCommentIv = null;
    target.mCommentCountTv = null;
    target.mDownloadBtn = null;
    target.mResolutionTv = null;
    target.mViewCountTv = null;
    target.mDownloadCountTv = null;
    target.mDescTv = null;
    target.mActionView = null;
    target.mRelatedView = null;
    target.mRecyclerView = null;
    target.mFlexboxLayout = null;

    // Each listener captures target, so removing it stops later taps on these views from reaching
    // the unbound activity.
    mAvatarIvView.setOnClickListener(null);
    mAvatarIvView = null;
    mUsernameTvView.setOnClickListener(null);
    mUsernameTvView = null;
    mDownloadBtnView.setOnClickListener(null);
    mDownloadBtnView = null;
    mCommentLayoutView.setOnClickListener(null);
    mCommentLayoutView = null;
    mLikeLayoutView.setOnClickListener(null);
    mLikeLayoutView = null;
    mCollectLayoutView.setOnClickListener(null);
    mCollectLayoutView = null;
  }
}
