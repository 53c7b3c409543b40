/*
 * Binds a PhotoListAdapter.ViewHolder to the five views of a home photo row: the photo, avatar and
 * nickname, and the like and collect buttons. unbind clears all five. A second unbind throws,
 * because the target is set to null before the fields are cleared.
 */
package com.zalvozo.mobile.ui.adapter;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvozo.mobile.R;

public class PhotoListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PhotoListAdapter.ViewHolder target;

  @UiThread
  public PhotoListAdapter$ViewHolder_ViewBinding(PhotoListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.photoIv = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'photoIv'", ImageView.class);
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'avatarIv'", ImageView.class);
    target.nicknameTv = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'nicknameTv'", TextView.class);
    // The like and collect buttons are looked up as AppCompatImageView to match the holder's field
    // types, so a plain view under these ids fails the type check.
    target.likeBtn = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'likeBtn'", AppCompatImageView.class);
    target.collectBtn = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'collectBtn'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    PhotoListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoIv = null;
    target.avatarIv = null;
    target.nicknameTv = null;
    target.likeBtn = null;
    target.collectBtn = null;
  }
}
