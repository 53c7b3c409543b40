/*
 * Binds SettingsFragment to its inflated view. The constructor looks up the toolbar and two text
 * views into the fragment's fields. It then attaches a debounced click listener to each of six
 * rows, and each listener calls one click method of the fragment. Every clickable view is kept in
 * a field so unbind() can detach its listener. unbind() nulls the fragment's fields and the stored
 * views, and a second call throws IllegalStateException.
 */
package com.zalvozo.mobile.ui.fragment;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvozo.mobile.R;

public class SettingsFragment_ViewBinding implements Unbinder {
    private SettingsFragment target;

    /**
     * These fields exist only so unbind can remove each row's click listener.
     */
    private View view2131231160;
    private View view2131231050;
    private View view2131231054;
    private View view2131231051;
    private View view2131231058;
    private View view2131231048;

    public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
        this.target = target;

        // Reused for each row lookup, then copied into that row's own field.
        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // string names the field in that error.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mCacheSizeTv = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'mCacheSizeTv'", AppCompatTextView.class);
        target.mLanguageTv = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'mLanguageTv'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.tv_exit, "method 'onClickExit'");
        view2131231160 = view;
        // DebouncingOnClickListener drops clicks that arrive before the previous click is handled,
        // so a quick double tap does not open a dialog or fragment twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_change_password, "method 'onClickChangePassword'");
        view2131231050 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickChangePassword();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_language, "method 'onClickLanguage'");
        view2131231054 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickLanguage();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_clean_cache, "method 'onClickCleanCache'");
        view2131231051 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCleanCache();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_set_feedback, "method 'onClickContact'");
        view2131231058 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickContact();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_about, "method 'onClickAbout'");
        view2131231048 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAbout();
            }
        });
    }

    @Override
    public void unbind() {
        SettingsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the other work makes any later unbind fail at the check above.
        this.target = null;

        target.mToolbar = null;
        target.mCacheSizeTv = null;
        target.mLanguageTv = null;

        // Detaching the listeners drops the anonymous classes that hold a reference to the
        // fragment.
        view2131231160.setOnClickListener(null);
        view2131231160 = null;
        view2131231050.setOnClickListener(null);
        view2131231050 = null;
        view2131231054.setOnClickListener(null);
        view2131231054 = null;
        view2131231051.setOnClickListener(null);
        view2131231051 = null;
        view2131231058.setOnClickListener(null);
        view2131231058 = null;
        view2131231048.setOnClickListener(null);
        view2131231048 = null;
    }
}
