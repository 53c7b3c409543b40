/*
 * Keeps the host activity and context from onAttach. Bound views are valid only from onViewCreated
 * until onDestroyView unbinds them. isInited turns true just before the first initData, so
 * subclasses can tell whether lazy loading has happened yet.
 */
package com.zalvozo.mobile.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvozo.mobile.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * Inflates getLayoutId, binds it through the checked-in *_ViewBinding classes, and runs initData
 * once, on lazy init, when the fragment first becomes visible.
 */
public abstract class SimpleFragment extends SupportFragment {

    protected View mView;
    protected Activity mActivity;
    protected Context mContext;
    protected boolean isInited = false;
    private Unbinder mUnBinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must be an Activity; mActivity is used later by the toolbar's back
        // click.
        mActivity = (Activity) context;
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        mView = inflater.inflate(getLayoutId(), container, false);
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUnBinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        isInited = true;
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initData();

    protected void initToolBar(Toolbar toolbar, String title) {
        // The default is a white back arrow that presses back on the host activity.
        initToolBar(toolbar, title, true, R.drawable.ic_back_white_24dp);
    }

    protected void initToolBar(Toolbar toolbar, String title, boolean showBack, int backIcon) {
        toolbar.setTitle(title);
        if (showBack) {
            toolbar.setNavigationIcon(backIcon);
            // When showBack is false, the toolbar gets neither an icon nor a click handler.
            toolbar.setNavigationOnClickListener(v -> mActivity.onBackPressed());
        }
    }
}
