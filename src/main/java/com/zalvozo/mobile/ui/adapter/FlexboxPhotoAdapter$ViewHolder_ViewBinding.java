/*
 * Binds the single photo ImageView of a FlexboxPhotoAdapter.ViewHolder by id and clears it on
 * unbind. A second unbind throws, because the first one drops the target.
 */
package com.zalvozo.mobile.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvozo.mobile.R;

public class FlexboxPhotoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FlexboxPhotoAdapter.ViewHolder target;

  public FlexboxPhotoAdapter$ViewHolder_ViewBinding(FlexboxPhotoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.photoIv = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'photoIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    FlexboxPhotoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoIv = null;
  }
}
