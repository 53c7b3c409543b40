/*
 * Connects CollectionPhotoListFragment's toolbar, cover, avatar and username views, and its back
 * button, to the inflated layout, after the base binding has set up its own views. unbind clears
 * these in reverse: it drops the target, nulls the fields, detaches the click listener, then lets
 * the base class unbind.
 */
package com.zalvozo.mobile.ui.fragment.photo;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvozo.mobile.R;
import com.zalvozo.mobile.base.BaseGreedoListFragment_ViewBinding;

public class CollectionPhotoListFragment_ViewBinding extends BaseGreedoListFragment_ViewBinding {
    /**
     * Null means the bindings are cleared, so a second unbind call throws.
     */
    private CollectionPhotoListFragment target;

    private View btnBackView;

    public CollectionPhotoListFragment_ViewBinding(final CollectionPhotoListFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // A view missing from the layout makes this throw, with a message naming the field.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mCoverIv = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mCoverIv'", ImageView.class);
        target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatarIv'", ImageView.class);
        target.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mUsernameTv'", TextView.class);


        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClickBack'");
        btnBackView = view;
        // The debounced listener drops rapid repeat taps before forwarding to onClickBack.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
    }

    @Override
    public void unbind() {
        CollectionPhotoListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mCoverIv = null;
        target.mAvatarIv = null;
        target.mUsernameTv = null;

        // Detaching the listener stops the button from keeping the fragment reachable after
        // unbind.
        btnBackView.setOnClickListener(null);
        btnBackView = null;

        super.unbind();
    }
}
