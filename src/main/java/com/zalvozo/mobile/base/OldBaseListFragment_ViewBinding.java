/*
 * Connects an OldBaseListFragment to its recycler and refresh views, and nulls those fields on
 * unbind. The target is released on the first unbind, so a later call throws instead of clearing
 * fields twice.
 */
package com.zalvozo.mobile.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalvozo.mobile.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds OldBaseListFragment's list and refresh layout; subclass bindings extend it.
 */
public class OldBaseListFragment_ViewBinding implements Unbinder {
  private OldBaseListFragment target;

  @UiThread
  public OldBaseListFragment_ViewBinding(OldBaseListFragment target, View source) {
    this.target = target;

    // Both R.id.recycler and R.id.refresh must be present with these types, or the lookup throws
    // while the fragment's view is being bound.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OldBaseListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
