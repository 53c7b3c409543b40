/*
 * Binds TagPhotoFragment's toolbar, colour strip and keyword box over the base grid binding.
 * unbind nulls all three before the base class unbinds.
 */
package com.zalvozo.mobile.ui.fragment.photo;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.zalvozo.mobile.R;
import com.zalvozo.mobile.base.BaseGreedoListFragment_ViewBinding;

public class TagPhotoFragment_ViewBinding extends BaseGreedoListFragment_ViewBinding {
    private TagPhotoFragment target;

    public TagPhotoFragment_ViewBinding(TagPhotoFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // The layout must contain recycler_color and edt_keyword, or binding throws with a message
        // naming the field.
        target.mColorRecyclerView = Utils.findRequiredViewAsType(source,R.id.recycler_color, "field 'mColorRecyclerView'", RecyclerView.class);
        target.mKeywordEdit = Utils.findRequiredViewAsType(source, R.id.edt_keyword, "field 'mKeywordEdit'", EditText.class);
    }

    @Override
    public void unbind() {
        TagPhotoFragment target = this.target;
        // Nulling target first makes a repeated unbind throw instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mColorRecyclerView = null;
        target.mKeywordEdit = null;

        super.unbind();
    }
}
