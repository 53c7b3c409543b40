/*
 * Finds the edit activity's views in a source view and assigns them to its fields. It also
 * connects the upload button to commitUploadPhoto through a debouncing click listener. unbind
 * clears all of this and may run only once.
 */
package com.zalvozo.mobile.ui.activity.photo;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvozo.mobile.R;

public class UploadPhotoEditActivity_ViewBinding implements Unbinder {
    private UploadPhotoEditActivity target;

    private View view2131230814;

    public UploadPhotoEditActivity_ViewBinding(UploadPhotoEditActivity target) {
        // With no explicit source, views are looked up under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public UploadPhotoEditActivity_ViewBinding(final UploadPhotoEditActivity target, View source) {
        this.target = target;

        View view;
        // The "required" lookups throw if the id is missing or the view has a different type. The
        // quoted text names the field in that error.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mPhotoIv = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mPhotoIv'", ImageView.class);
        target.mDescriptionEdit = Utils.findRequiredViewAsType(source, R.id.edt_description, "field 'mDescriptionEdit'", EditText.class);
        target.mSelectTagRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_select_tag, "field 'mSelectTagRecyclerView'", RecyclerView.class);
        target.mRelateTagRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_relate_tag, "field 'mRelateTagRecyclerView'", RecyclerView.class);
        target.mRelateTagLayout = Utils.findRequiredView(source, R.id.layout_relate_tag, "field 'mRelateTagLayout'");
        view = Utils.findRequiredView(source, R.id.btn_upload, "method 'commitUploadPhoto'");
        // The button is kept in this field so unbind can detach its listener later.
        view2131230814 = view;
        // The debouncing listener drops clicks that arrive in quick succession, so a double tap
        // does not commit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.commitUploadPhoto();
            }
        });
    }

    @Override
    public void unbind() {
        UploadPhotoEditActivity target = this.target;
        // target is nulled below, so a second unbind call always ends up here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mPhotoIv = null;
        target.mDescriptionEdit = null;
        target.mSelectTagRecyclerView = null;
        target.mRelateTagRecyclerView = null;
        target.mRelateTagLayout = null;

        // Detaching the listener stops the button's anonymous listener from holding on to the
        // activity.
        view2131230814.setOnClickListener(null);
        view2131230814 = null;
    }
}
