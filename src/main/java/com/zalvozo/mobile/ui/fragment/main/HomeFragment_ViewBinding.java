/*
 * Binds HomeFragment's app bar, toolbar and floating action button from the given root view, and
 * sends the button's clicks to clickToTop through a debouncing listener that drops rapid repeat
 * taps. The button view is also kept in its own field so unbind can remove its click listener
 * before clearing the fragment's fields and calling super.unbind. A second unbind throws because
 * target is cleared first.
 */
package com.zalvozo.mobile.ui.fragment.main;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvozo.mobile.R;
import com.zalvozo.mobile.base.BaseListFragment_ViewBinding;

public class HomeFragment_ViewBinding extends BaseListFragment_ViewBinding {
    private HomeFragment target;

    /**
     * Kept apart from the fragment's field because that field is set to null on unbind, while the
     * listener still has to be removed from this view.
     */
    private View floatingActionButtonView;

    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // One lookup serves both the field and the click listener, so the error message names
        // both. castView then checks that the view is a FloatingActionButton.
        View view = Utils.findRequiredView(source, R.id.floatingActionButton, "field 'mFloatingActionButton' and method 'clickToTop'");
        target.mFloatingActionButton = Utils.castView(view, R.id.floatingActionButton, "field 'mFloatingActionButton'", FloatingActionButton.class);
        this.floatingActionButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickToTop();
            }
        });
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAppBarLayout = null;
        target.mToolbar = null;
        target.mFloatingActionButton = null;

        // Removing the listener drops the button's reference, held through the listener, to the
        // fragment.
        floatingActionButtonView.setOnClickListener(null);
        floatingActionButtonView = null;

        super.unbind();
    }
}
