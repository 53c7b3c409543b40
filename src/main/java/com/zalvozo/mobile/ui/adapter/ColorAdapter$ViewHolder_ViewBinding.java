/*
 * Binds a ColorAdapter.ViewHolder's swatch image and selection marker to their views by id, and
 * sets both to null on unbind. Calling unbind twice throws, because the first call clears the
 * target.
 */
package com.zalvozo.mobile.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvozo.mobile.R;

public class ColorAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ColorAdapter.ViewHolder target;

  public ColorAdapter$ViewHolder_ViewBinding(ColorAdapter.ViewHolder target, View source) {
    this.target = target;

    target.colorIv = Utils.findRequiredViewAsType(source, R.id.iv_color, "field 'colorIv'", ImageView.class);
    target.selectedIv = Utils.findRequiredViewAsType(source, R.id.iv_selected, "field 'selectedIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    ColorAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.colorIv = null;
    target.selectedIv = null;
  }
}
