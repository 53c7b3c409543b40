/*
 * Butter Knife binding for the list fragment. The constructor looks up the recycler, refresh and
 * empty views in the source view and assigns them to the fragment's fields. unbind nulls those
 * fields and drops the target, which makes a second unbind an error.
 */
package com.zalvozo.mobile.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvozo.mobile.R;
import com.zalvozo.mobile.view.EmptyView;

/**
 * Provides unbinding from instances of {@link BaseGreedoListFragment}
 */
public class BaseGreedoListFragment_ViewBinding implements Unbinder {
  private BaseGreedoListFragment target;

  @UiThread
  public BaseGreedoListFragment_ViewBinding(BaseGreedoListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The message
    // names the field that could not be bound.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'mEmptyView'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseGreedoListFragment target = this.target;
    // The target is nulled just below, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mEmptyView = null;
  }
}
