// Stand-in for the FlexboxLayout library, support-library flavour (not served by any registry): only the members this app calls.
package com.google.android.flexbox;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spaces items by the drawable's size and draws it in the gaps: its width right of each item
 * (VERTICAL), its height below each item (HORIZONTAL), or both.
 */
public class FlexboxItemDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = 1;
    public static final int VERTICAL = 1 << 1;
    public static final int BOTH = HORIZONTAL | VERTICAL;

    private Drawable mDrawable;
    private int mOrientation = BOTH;

    public FlexboxItemDecoration(Context context) {
    }

    public void setDrawable(Drawable drawable) {
        mDrawable = drawable;
    }

    public void setOrientation(int orientation) {
        mOrientation = orientation;
    }

    private int gapWidth() {
        return mDrawable == null || (mOrientation & VERTICAL) == 0 ? 0 : Math.max(0, mDrawable.getIntrinsicWidth());
    }

    private int gapHeight() {
        return mDrawable == null || (mOrientation & HORIZONTAL) == 0 ? 0 : Math.max(0, mDrawable.getIntrinsicHeight());
    }

    @Override
    public void getItemOffsets(android.graphics.Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, gapWidth(), gapHeight());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDrawable == null) {
            return;
        }
        int w = gapWidth();
        int h = gapHeight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int right = child.getRight() + lp.rightMargin;
            int bottom = child.getBottom() + lp.bottomMargin;
            if (w > 0) {
                mDrawable.setBounds(right, child.getTop() - lp.topMargin, right + w, bottom);
                mDrawable.draw(c);
            }
            if (h > 0) {
                mDrawable.setBounds(child.getLeft() - lp.leftMargin, bottom, right + w, bottom + h);
                mDrawable.draw(c);
            }
        }
    }
}
