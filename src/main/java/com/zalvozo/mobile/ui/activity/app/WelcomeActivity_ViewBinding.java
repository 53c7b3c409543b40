/*
 * Binds WelcomeActivity's background and logo ImageViews by the ids iv_bg and iv_logo. It finds
 * them in the window's decor view or in a given root view, and unbind clears them again.
 */
package com.zalvozo.mobile.ui.activity.app;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvozo.mobile.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
    private WelcomeActivity target;

    public WelcomeActivity_ViewBinding(WelcomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
        this.target = target;

        target.mBackgroundView = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mBackgroundView'", ImageView.class);
        target.mLogoView = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mLogoView'", ImageView.class);
    }

    @Override
    public void unbind() {
        WelcomeActivity target = this.target;
        // A second unbind throws, because target was set to null the first time, which makes each
        // binding usable for only one unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBackgroundView = null;
        target.mLogoView = null;
    }
}
