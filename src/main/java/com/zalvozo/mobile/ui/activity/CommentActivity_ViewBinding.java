/*
 * Looks up CommentActivity's toolbar, avatar, comment button and comment field in a view tree,
 * assigns them to its fields, and wires the button's click to onClickComment. unbind clears these
 * fields and the click listener, then lets the base class clear its own.
 */
package com.zalvozo.mobile.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.widget.CircleImageView;
import com.zalvozo.mobile.R;
import com.zalvozo.mobile.base.BaseListActivity_ViewBinding;

/**
 * Provides unbinding for {@link CommentActivity}
 */
public class CommentActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private CommentActivity target;

  private View commentBtnView;

  public CommentActivity_ViewBinding(CommentActivity target) {
    // When only the activity is given, its window's decor view is searched for the views.
    this(target, target.getWindow().getDecorView());
  }

  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    // The base class binds its list-related views first.
    super(target, source);

    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.comment_user_avatar, "field 'mAvatarIv'", CircleImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_comment, "field 'mCommentBtn' and method 'onClickComment'");
    target.mCommentBtn = Utils.castView(view, R.id.btn_comment, "field 'mCommentBtn'", ImageButton.class);
    commentBtnView = view;
    // The debouncing listener drops rapid repeat clicks, so one burst of taps posts one comment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickComment();
      }
    });
    target.mCommentEdit = Utils.findRequiredViewAsType(source, R.id.edt_comment, "field 'mCommentEdit'", EditText.class);
  }

  @Override
  public void unbind() {
    CommentActivity target = this.target;
    // A second unbind call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mAvatarIv = null;
    target.mCommentBtn = null;
    target.mCommentEdit = null;

    // Removing the listener drops the button's reference back to the activity.
    commentBtnView.setOnClickListener(null);
    commentBtnView = null;

    super.unbind();
  }
}
