/*
 * Attaches a MyCollectionsAdapter.ViewHolder to the name, info and cover views of a collection
 * row, and detaches them in unbind. unbind nulls its own target first, so a second call throws
 * instead of clearing twice.
 */
package com.zalvozo.mobile.ui.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvozo.mobile.R;

public class MyCollectionsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyCollectionsAdapter.ViewHolder target;

  @UiThread
  public MyCollectionsAdapter$ViewHolder_ViewBinding(MyCollectionsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_collections_name, "field 'nameTv'", TextView.class);
    target.infoTv = Utils.findRequiredViewAsType(source, R.id.tv_collections_info, "field 'infoTv'", TextView.class);
    // The cover is looked up as an ImageView, so a different view type under this id fails here,
    // when the holder is created.
    target.coverIv = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'coverIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyCollectionsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.infoTv = null;
    target.coverIv = null;
  }
}
