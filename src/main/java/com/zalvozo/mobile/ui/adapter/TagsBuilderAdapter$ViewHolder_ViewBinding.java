/*
 * Fills a TagsBuilderAdapter.ViewHolder with the views of one tag-builder row and later clears
 * them. The constructor looks up each view by id in the source view and assigns it to the holder's
 * package-visible fields. unbind then nulls those same fields and drops the holder reference, so
 * each binding can be unbound once.
 */
package com.zalvozo.mobile.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvozo.mobile.R;

public class TagsBuilderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TagsBuilderAdapter.ViewHolder target;

  @UiThread
  public TagsBuilderAdapter$ViewHolder_ViewBinding(TagsBuilderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredView throws if the id is not found under source, and the quoted field name goes
    // into that error message.
    target.itemView = Utils.findRequiredView(source, R.id.view_item, "field 'itemView'");
    target.tagView = Utils.findRequiredView(source, R.id.view_tag, "field 'tagView'");
    // The AsType variants also cast the found view to the given class.
    target.tagTv = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tagTv'", TextView.class);
    target.deleteIv = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'deleteIv'", AppCompatImageView.class);
    target.addTagEdit = Utils.findRequiredViewAsType(source, R.id.edt_add, "field 'addTagEdit'", AppCompatEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagsBuilderAdapter.ViewHolder target = this.target;
    // A second unbind fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemView = null;
    target.tagView = null;
    target.tagTv = null;
    target.deleteIv = null;
    target.addTagEdit = null;
  }
}
