/*
 * Fills a BaseGreedoAdapter.ViewHolder with the item view, the photo image and the status label of
 * one grid cell, looked up by id in the source view. unbind nulls the same three fields and drops
 * the holder, so it works only once per binding.
 */
package com.zalvozo.mobile.ui.adapter.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvozo.mobile.R;

public class BaseGreedoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BaseGreedoAdapter.ViewHolder target;

  @UiThread
  public BaseGreedoAdapter$ViewHolder_ViewBinding(BaseGreedoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing under source, naming the field in the error message.
    target.itemView = Utils.findRequiredView(source, R.id.view_item, "field 'itemView'");
    target.photoIv = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'photoIv'", ImageView.class);
    target.photoStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_photo_status, "field 'photoStatusTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseGreedoAdapter.ViewHolder target = this.target;
    // Calling unbind again fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemView = null;
    target.photoIv = null;
    target.photoStatusTv = null;
  }
}
