/*
 * Overlays three full-size state panels (network error, loading and empty) on one RelativeLayout
 * and switches between them. All three start hidden, and each show method makes exactly one of
 * them visible while hideLoading and hide hide all three. Clicks on the error panel are forwarded
 * to a listener that can be set at any time.
 */
package com.zalvozo.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.zalvozo.mobile.R;

public class EmptyView extends RelativeLayout {

    Context mContext;

    protected View emptyView;
    protected View errorView;
    protected View loadingView;

    View.OnClickListener onErrorViewClick;

    public EmptyView(Context context) {
        super(context);
        init(context);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Each constructor calls this, so the panels exist before any show method can run. Inflating
     * with a null root discards the layouts' own root layout attributes, so each panel is added
     * with explicit MATCH_PARENT parameters.
     */
    public void init(Context context) {
        mContext = context;

        LayoutInflater inflater = LayoutInflater.from(context);

        errorView = inflater.inflate(R.layout.view_network_error, null, false);
        loadingView = inflater.inflate(R.layout.view_loading, null, false);
        emptyView = inflater.inflate(R.layout.view_empty, null, false);

        // The panel keeps a fixed wrapper that reads the field on every click, so
        // setOnErrorViewClick can set or replace the listener after init, and a null listener
        // makes the click do nothing.
        errorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onErrorViewClick != null) {
                    onErrorViewClick.onClick(view);
                }
            }
        });

        errorView.setVisibility(GONE);
        loadingView.setVisibility(GONE);
        emptyView.setVisibility(GONE);

        this.addView(errorView, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        this.addView(loadingView, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        this.addView(emptyView, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    public void showLoading() {
        loadingView.setVisibility(VISIBLE);
        errorView.setVisibility(GONE);
        emptyView.setVisibility(GONE);
    }

    /**
     * Has the same effect as hide: all three panels end up gone, not just the loading one.
     */
    public void hideLoading() {
        loadingView.setVisibility(GONE);
        errorView.setVisibility(GONE);
        emptyView.setVisibility(GONE);
    }

    public void showEmpty() {
        loadingView.setVisibility(GONE);
        errorView.setVisibility(GONE);
        emptyView.setVisibility(VISIBLE);
    }

    public void showError() {
        loadingView.setVisibility(GONE);
        errorView.setVisibility(VISIBLE);
        emptyView.setVisibility(GONE);
    }

    public void hide() {
        errorView.setVisibility(GONE);
        loadingView.setVisibility(GONE);
        emptyView.setVisibility(GONE);
    }

    public void setOnErrorViewClick(View.OnClickListener listener) {
        onErrorViewClick = listener;
    }
}
