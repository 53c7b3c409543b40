/*
 * Binds DiscoverFragment's five view fields by id from the given root view, after the base binding
 * has handled the inherited ones. findRequiredViewAsType throws if a view is missing or has
 * another type, and uses the quoted field name in the message. unbind clears these fields before
 * calling super.unbind, and may run only once.
 */
package com.zalvozo.mobile.ui.fragment.main;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.internal.Utils;

import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.zalvozo.mobile.R;
import com.zalvozo.mobile.base.BaseGreedoListFragment_ViewBinding;

public class DiscoverFragment_ViewBinding extends BaseGreedoListFragment_ViewBinding {
    /**
     * Holds the bound fragment so unbind knows what to clear; null means the bindings are already
     * cleared.
     */
    private DiscoverFragment target;

    public DiscoverFragment_ViewBinding(DiscoverFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_tabs, "field 'mTabLayout'", TabLayout.class);
        target.mMaterialSearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mMaterialSearchView'", MaterialSearchView.class);
        target.mColorRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_color, "field 'mColorRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DiscoverFragment target = this.target;
        // A second unbind throws here, because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAppBarLayout = null;
        target.mToolbar = null;
        target.mTabLayout = null;
        target.mMaterialSearchView = null;
        target.mColorRecyclerView = null;

        super.unbind();
    }
}
