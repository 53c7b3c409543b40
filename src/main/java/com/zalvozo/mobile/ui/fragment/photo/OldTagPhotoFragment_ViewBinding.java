/*
 * Binds OldTagPhotoFragment's toolbar on top of the base list binding. unbind nulls it before
 * handing over to the base class.
 */
package com.zalvozo.mobile.ui.fragment.photo;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.internal.Utils;

import com.zalvozo.mobile.R;
import com.zalvozo.mobile.base.OldBaseListFragment_ViewBinding;

public class OldTagPhotoFragment_ViewBinding extends OldBaseListFragment_ViewBinding {
    /**
     * Set back to null in unbind. A null value marks the bindings as already cleared.
     */
    private OldTagPhotoFragment target;

    public OldTagPhotoFragment_ViewBinding(OldTagPhotoFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        OldTagPhotoFragment target = this.target;
        // A second unbind finds the target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;

        super.unbind();
    }
}
