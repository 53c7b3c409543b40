/*
 * Wires a CollectionsAdapter.ViewHolder's three view fields to the matching child views of an item
 * layout, and clears them again on unbind. The constructor looks each view up by id and checks its
 * type; after unbind the holder keeps no view references.
 */
package com.zalvozo.mobile.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvozo.mobile.R;

public class CollectionsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CollectionsAdapter.ViewHolder target;

  public CollectionsAdapter$ViewHolder_ViewBinding(CollectionsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_collections_name, "field 'nameTv'", TextView.class);
    target.infoTv = Utils.findRequiredViewAsType(source, R.id.tv_collections_info, "field 'infoTv'", TextView.class);
    target.collectedIv = Utils.findRequiredViewAsType(source, R.id.iv_collected, "field 'collectedIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    CollectionsAdapter.ViewHolder target = this.target;
    // A second unbind call fails here, because the first call already dropped the target
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.infoTv = null;
    target.collectedIv = null;
  }
}
