// Stand-in for the com.common utility library (not served by any registry): only the members this app calls.
package com.common.widget.greedolayout;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Vertical layout of rows that fill the width, sized by GreedoLayoutSizeCalculator. Only the rows
 * inside the viewport have views; rows leaving it are recycled while scrolling.
 */
public class GreedoLayoutManager extends RecyclerView.LayoutManager {
    private final GreedoLayoutSizeCalculator mSizeCalculator;
    private final Rect mInsets = new Rect();
    private int[] mRowTops = new int[0];
    private int mContentHeight;
    private int mScrollY;
    private int mPendingPosition = RecyclerView.NO_POSITION;

    public GreedoLayoutManager(GreedoLayoutSizeCalculator.SizeCalculatorDelegate delegate) {
        mSizeCalculator = new GreedoLayoutSizeCalculator(delegate);
    }

    public GreedoLayoutSizeCalculator getSizeCalculator() {
        return mSizeCalculator;
    }

    public void setMaxRowHeight(int maxRowHeight) {
        mSizeCalculator.setMaxRowHeight(maxRowHeight);
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public void scrollToPosition(int position) {
        mPendingPosition = position;
        requestLayout();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (count == 0 || width <= 0) {
            mRowTops = new int[0];
            mContentHeight = 0;
            mScrollY = 0;
            return;
        }
        mSizeCalculator.setContentWidth(width);
        mSizeCalculator.setItemCount(count);
        mSizeCalculator.reset(); // the adapter's items may have changed
        int rows = mSizeCalculator.rowCount();
        mRowTops = new int[rows];
        int y = 0;
        for (int r = 0; r < rows; r++) {
            mRowTops[r] = y;
            y += rowHeight(r);
        }
        mContentHeight = y;
        if (mPendingPosition != RecyclerView.NO_POSITION) {
            mScrollY = mRowTops[mSizeCalculator.rowForChildPosition(Math.min(mPendingPosition, count - 1))];
            mPendingPosition = RecyclerView.NO_POSITION;
        }
        mScrollY = clamp(mScrollY);
        fill(recycler);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int consumed = clamp(mScrollY + dy) - mScrollY;
        if (consumed == 0 || getChildCount() == 0) {
            return 0;
        }
        mScrollY += consumed;
        offsetChildrenVertical(-consumed);
        fill(recycler);
        return consumed;
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        return mScrollY;
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return viewportHeight();
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        return mContentHeight;
    }

    private int viewportHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private int clamp(int scrollY) {
        return Math.max(0, Math.min(scrollY, mContentHeight - viewportHeight()));
    }

    private int rowHeight(int row) {
        return mSizeCalculator.sizeForChildAtPosition(mSizeCalculator.firstChildPositionForRow(row)).getHeight();
    }

    private boolean rowVisible(int row, int top, int bottom) {
        return mRowTops[row] < bottom && mRowTops[row] + rowHeight(row) > top;
    }

    /** Recycles views of rows outside the viewport and adds views for visible items that lack one. */
    private void fill(RecyclerView.Recycler recycler) {
        int top = mScrollY;
        int bottom = mScrollY + viewportHeight();
        SparseBooleanArray attached = new SparseBooleanArray();
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            int position = getPosition(child);
            if (rowVisible(mSizeCalculator.rowForChildPosition(position), top, bottom)) {
                attached.put(position, true);
            } else {
                removeAndRecycleView(child, recycler);
            }
        }
        for (int row = 0; row < mRowTops.length && mRowTops[row] < bottom; row++) {
            if (!rowVisible(row, top, bottom)) {
                continue;
            }
            int x = getPaddingLeft();
            int y = getPaddingTop() + mRowTops[row] - mScrollY;
            int end = mSizeCalculator.firstChildPositionForRow(row + 1);
            for (int p = mSizeCalculator.firstChildPositionForRow(row); p < end; p++) {
                Size size = mSizeCalculator.sizeForChildAtPosition(p);
                if (!attached.get(p)) {
                    View view = recycler.getViewForPosition(p);
                    addView(view);
                    calculateItemDecorationsForChild(view, mInsets);
                    view.measure(
                            View.MeasureSpec.makeMeasureSpec(Math.max(0, size.getWidth() - mInsets.left - mInsets.right), View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(Math.max(0, size.getHeight() - mInsets.top - mInsets.bottom), View.MeasureSpec.EXACTLY));
                    layoutDecorated(view, x, y, x + size.getWidth(), y + size.getHeight());
                }
                x += size.getWidth();
            }
        }
    }
}
