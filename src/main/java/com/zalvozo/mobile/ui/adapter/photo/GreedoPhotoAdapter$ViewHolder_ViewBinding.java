/*
 * Connects a GreedoPhotoAdapter.ViewHolder to its inflated row. The constructor looks up the
 * required ImageView by id and stores it in the holder's photoIv field, and unbind() clears that
 * field again.
 */
package com.zalvozo.mobile.ui.adapter.photo;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvozo.mobile.R;

public class GreedoPhotoAdapter$ViewHolder_ViewBinding implements Unbinder {
    private GreedoPhotoAdapter.ViewHolder target;

    public GreedoPhotoAdapter$ViewHolder_ViewBinding(GreedoPhotoAdapter.ViewHolder target, View source) {
        this.target = target;

        target.photoIv = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'photoIv'", ImageView.class);
    }

    @Override
    public void unbind() {
        GreedoPhotoAdapter.ViewHolder target = this.target;
        // Because target is nulled on the first call, a second unbind hits this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.photoIv = null;
    }
}
