/*
 * Binds a MyPhotoListAdapter.ViewHolder to the photo and avatar images of an item_home_photo row,
 * and clears both fields in unbind.
 */
package com.zalvozo.mobile.ui.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvozo.mobile.R;

public class MyPhotoListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyPhotoListAdapter.ViewHolder target;

  @UiThread
  public MyPhotoListAdapter$ViewHolder_ViewBinding(MyPhotoListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Both ids must exist in the row layout with an ImageView type, or construction throws.
    target.photoIv = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'photoIv'", ImageView.class);
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'avatarIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyPhotoListAdapter.ViewHolder target = this.target;
    // The target field acts as a bound flag, so once it is cleared any further unbind call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoIv = null;
    target.avatarIv = null;
  }
}
