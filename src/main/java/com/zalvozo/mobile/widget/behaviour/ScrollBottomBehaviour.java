/*
 * Hides a FloatingActionButton when a vertical nested scroll consumes positive dy (content moving
 * toward its end) and shows it again on negative dy, posting each change on the RxBus so other
 * listeners can follow it.
 */
package com.zalvozo.mobile.widget.behaviour;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.view.View;

import com.common.rxbus.RxBus;
import com.zalvozo.mobile.api.RxBusCode;

/**
 * 解决CoordinatorLayout对FloatingActionButton下滑显示上滑隐藏的问题
 */
public class ScrollBottomBehaviour extends FloatingActionButton.Behavior {

    /**
     * This two-argument constructor lets CoordinatorLayout create the behaviour from a layout
     * attribute.
     */
    public ScrollBottomBehaviour(Context context, AttributeSet attrs) {

    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child,
                               View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        // CODE_BOTTOMNAVIGATIONBAR_SHOW_HIDE tells listeners the button was hidden (0) or shown (1)
        if (dyConsumed > 0 && child.getVisibility() == View.VISIBLE) {
            child.setVisibility(View.INVISIBLE);
            RxBus.get().send(RxBusCode.CODE_BOTTOMNAVIGATIONBAR_SHOW_HIDE, 0);
        } else if (dyConsumed < 0 && child.getVisibility() != View.VISIBLE) {
            child.show();
            RxBus.get().send(RxBusCode.CODE_BOTTOMNAVIGATIONBAR_SHOW_HIDE, 1);
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child,
                                       View directTargetChild, View target, int nestedScrollAxes) {
        // Accepts only the exact vertical axis value, so no other scroll reaches onNestedScroll.
        return nestedScrollAxes == View.SCROLL_AXIS_VERTICAL;
    }
}
