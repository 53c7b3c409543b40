/*
 * Assigns the list activity's toolbar from the source view. unbind clears it and throws if called
 * a second time.
 */
package com.zalvozo.mobile.ui.activity.photo;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvozo.mobile.R;

public class UploadPhotoListActivity_ViewBinding implements Unbinder {
    private UploadPhotoListActivity target;

    public UploadPhotoListActivity_ViewBinding(UploadPhotoListActivity target) {
        // With no explicit source, the lookup uses the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public UploadPhotoListActivity_ViewBinding(UploadPhotoListActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        UploadPhotoListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
    }
}
