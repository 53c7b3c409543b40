/*
 * Connects the four views of a CommentAdapter.ViewHolder (avatar, user name, content and time) to
 * their views in the item layout, by id and type, and releases them on unbind. After unbind the
 * holder's fields are null, and any further unbind throws IllegalStateException.
 */
package com.zalvozo.mobile.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvozo.mobile.R;

public class CommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommentAdapter.ViewHolder target;

  public CommentAdapter$ViewHolder_ViewBinding(CommentAdapter.ViewHolder target, View source) {
    this.target = target;

    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.iv_comment_avatar, "field 'avatarIv'", ImageView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.tv_comment_name, "field 'userNameTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'contentTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_comment_time, "field 'timeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying the field into a local before clearing it lets the method null out the holder's
    // views while marking the binding as spent.
    CommentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarIv = null;
    target.userNameTv = null;
    target.contentTv = null;
    target.timeTv = null;
  }
}
