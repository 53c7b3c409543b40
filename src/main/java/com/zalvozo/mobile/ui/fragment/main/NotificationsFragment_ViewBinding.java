/*
 * Connects NotificationsFragment to its layout. The constructor assigns the app bar and toolbar
 * fields by id and sends clicks on btn_read_all to onReadAll, and unbind undoes both. The
 * required-view lookups fail when an id is missing, so the layout must contain all three.
 */
package com.zalvozo.mobile.ui.fragment.main;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvozo.mobile.R;
import com.zalvozo.mobile.base.BaseListFragment_ViewBinding;

public class NotificationsFragment_ViewBinding extends BaseListFragment_ViewBinding {
  private NotificationsFragment target;

  private View view7f080058;

  public NotificationsFragment_ViewBinding(final NotificationsFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.btn_read_all, "method 'onReadAll'");
    view7f080058 = view;
    // DebouncingOnClickListener ignores clicks that come in rapid succession, so a quick double
    // tap opens the read-all dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReadAll();
      }
    });
  }

  @Override
  public void unbind() {
    NotificationsFragment target = this.target;
    // A second unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppBarLayout = null;
    target.mToolbar = null;

    // Removing the listener drops the anonymous listener's reference to the fragment.
    view7f080058.setOnClickListener(null);
    view7f080058 = null;

    super.unbind();
  }
}
