/*
 * Binds a DownloadResolutionAdapter.ViewHolder to its row: the rl_item container and the
 * resolution name and size labels. The constructor looks up each view by id. unbind sets all three
 * to null and drops the target, so a second call throws.
 */
package com.zalvozo.mobile.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvozo.mobile.R;

public class DownloadResolutionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DownloadResolutionAdapter.ViewHolder target;

  public DownloadResolutionAdapter$ViewHolder_ViewBinding(DownloadResolutionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The container is looked up without a type check, since the holder field is a plain View.
    target.itemView = Utils.findRequiredView(source, R.id.rl_item, "field 'itemView'");
    target.resolutionNameTv = Utils.findRequiredViewAsType(source, R.id.tv_resolution_name, "field 'resolutionNameTv'", TextView.class);
    target.resolutionSizeTv = Utils.findRequiredViewAsType(source, R.id.tv_resolution_size, "field 'resolutionSizeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    DownloadResolutionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemView = null;
    target.resolutionNameTv = null;
    target.resolutionSizeTv = null;
  }
}
