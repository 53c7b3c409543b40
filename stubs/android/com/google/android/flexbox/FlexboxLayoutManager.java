// Stand-in for the FlexboxLayout library, support-library flavour (not served by any registry): only the members this app calls.
package com.google.android.flexbox;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Places items left to right and wraps them into rows (ROW direction, FLEX_START justify). A
 * row's spare width goes to its items in proportion to their flex grow; with STRETCH every item
 * takes its row's height. Scrolls vertically.
 */
public class FlexboxLayoutManager extends RecyclerView.LayoutManager {

    private int mFlexWrap = FlexWrap.WRAP;
    private int mAlignItems = AlignItems.FLEX_START;

    /** Each item's bounds (margins and decorations included), relative to the content's top. */
    private Rect[] mItemRects = new Rect[0];
    private int mContentHeight;
    private int mScrollY;
    private final Rect mInsets = new Rect();

    public FlexboxLayoutManager(Context context) {
    }

    /** Rows are the only direction laid out (the app asks for ROW). */
    public void setFlexDirection(int flexDirection) {
        // The argument is ignored and only rows are laid out, unlike the real manager, which also
        // lays out columns and reversed directions.
        requestLayout();
    }

    public void setFlexWrap(int flexWrap) {
        mFlexWrap = flexWrap;
        requestLayout();
    }

    /** Items start at the row's left edge (the app asks for FLEX_START). */
    public void setJustifyContent(int justifyContent) {
        // The argument is ignored and items always start at the row's left edge, while the real
        // manager can also centre, end-align and space them out.
        requestLayout();
    }

    public void setAlignItems(int alignItems) {
        mAlignItems = alignItems;
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        return new LayoutParams(c, attrs);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return lp instanceof ViewGroup.MarginLayoutParams
                ? new LayoutParams((ViewGroup.MarginLayoutParams) lp) : new LayoutParams(lp);
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        return lp instanceof LayoutParams;
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        mItemRects = new Rect[count];
        float[] grow = new float[count];
        int maxWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, rowHeight = 0, rowStart = 0;
        for (int i = 0; i < count; i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            LayoutParams lp = (LayoutParams) view.getLayoutParams();
            int w = getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
            int h = getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin;
            grow[i] = lp.getFlexGrow();
            // Scrapped, not removed: a removed view would lose focus (a tag being typed).
            detachAndScrapView(view, recycler);
            if (mFlexWrap != FlexWrap.NOWRAP && x > 0 && x + w > maxWidth) {
                finishRow(rowStart, i, maxWidth - x, rowHeight, grow);
                y += rowHeight;
                x = 0;
                rowHeight = 0;
                rowStart = i;
            }
            mItemRects[i] = new Rect(x, y, x + w, y + h);
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
        finishRow(rowStart, count, maxWidth - x, rowHeight, grow);
        mContentHeight = y + rowHeight;
        mScrollY = Math.max(0, Math.min(mScrollY, mContentHeight - visibleHeight()));
        fill(recycler);
    }

    private void finishRow(int start, int end, int spare, int rowHeight, float[] grow) {
        float total = 0;
        for (int i = start; i < end; i++) {
            total += grow[i];
        }
        int shift = 0;
        for (int i = start; i < end; i++) {
            Rect r = mItemRects[i];
            r.offset(shift, 0);
            if (total > 0 && spare > 0) {
                int extra = (int) (spare * grow[i] / total);
                r.right += extra;
                shift += extra;
            }
            // Only STRETCH changes anything here: every other alignItems value leaves items at the
            // row's top, whereas the real manager also supports centre, end and baseline
            // alignment.
            if (mAlignItems == AlignItems.STRETCH) {
                r.bottom = r.top + rowHeight;
            }
        }
    }

    private int visibleHeight() {
        return getHeightMode() == View.MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE / 2
                : getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /** Attaches the items that intersect the visible part, at their computed bounds. */
    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int top = mScrollY;
        int bottom = mScrollY + visibleHeight();
        for (int i = 0; i < mItemRects.length; i++) {
            Rect r = mItemRects[i];
            if (r.bottom < top || r.top >= bottom) {
                continue;
            }
            View view = recycler.getViewForPosition(i);
            addView(view);
            LayoutParams lp = (LayoutParams) view.getLayoutParams();
            calculateItemDecorationsForChild(view, mInsets);
            int w = r.width() - lp.leftMargin - lp.rightMargin - mInsets.left - mInsets.right;
            int h = r.height() - lp.topMargin - lp.bottomMargin - mInsets.top - mInsets.bottom;
            view.measure(View.MeasureSpec.makeMeasureSpec(Math.max(w, 0), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(Math.max(h, 0), View.MeasureSpec.EXACTLY));
            int left = getPaddingLeft() + r.left;
            int itemTop = getPaddingTop() + r.top - mScrollY;
            layoutDecoratedWithMargins(view, left, itemTop, left + r.width(), itemTop + r.height());
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int max = Math.max(0, mContentHeight - visibleHeight());
        int target = Math.max(0, Math.min(mScrollY + dy, max));
        int consumed = target - mScrollY;
        mScrollY = target;
        fill(recycler);
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        if (position >= 0 && position < mItemRects.length) {
            mScrollY = mItemRects[position].top;
            requestLayout();
        }
    }

    /** Item layout params with a flex grow factor (0: the item keeps its measured width). */
    public static class LayoutParams extends RecyclerView.LayoutParams {
        /**
         * Flex grow is the only flex setting carried; the real LayoutParams also hold shrink
         * (default 1), align self, order, basis percent and min/max sizes, none of which this stub
         * applies.
         */
        private float mFlexGrow = 0f;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public void setFlexGrow(float flexGrow) {
            mFlexGrow = flexGrow;
        }

        public float getFlexGrow() {
            return mFlexGrow;
        }
    }
}
