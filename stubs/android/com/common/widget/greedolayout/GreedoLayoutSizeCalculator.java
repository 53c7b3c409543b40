// Stand-in for the com.common utility library (not served by any registry): only the members this app calls.
package com.common.widget.greedolayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits the items into rows: items are added to a row until the height at which they exactly fill
 * the content width is no more than the maximum row height. Each row then has that height and its
 * items keep their aspect ratios. A last row that cannot fill the width gets the maximum height.
 */
public class GreedoLayoutSizeCalculator {

    public interface SizeCalculatorDelegate {
        double aspectRatioForIndex(int index);
    }

    private final SizeCalculatorDelegate mDelegate;
    private int mContentWidth;
    private int mMaxRowHeight = 600;
    private int mItemCount;
    private final List<Size> mSizes = new ArrayList<>();
    private final List<Integer> mRowOfItem = new ArrayList<>();
    private final List<Integer> mRowFirstItem = new ArrayList<>();

    public GreedoLayoutSizeCalculator(SizeCalculatorDelegate delegate) {
        mDelegate = delegate;
    }

    void setContentWidth(int width) {
        if (width != mContentWidth) {
            mContentWidth = width;
            reset();
        }
    }

    void setMaxRowHeight(int height) {
        if (height != mMaxRowHeight) {
            mMaxRowHeight = height;
            reset();
        }
    }

    void setItemCount(int count) {
        if (count != mItemCount) {
            mItemCount = count;
            reset();
        }
    }

    /** Forgets every computed row, so sizes are computed again from the delegate. */
    void reset() {
        mSizes.clear();
        mRowOfItem.clear();
        mRowFirstItem.clear();
    }

    public Size sizeForChildAtPosition(int position) {
        compute();
        return mSizes.get(position);
    }

    int rowForChildPosition(int position) {
        compute();
        return mRowOfItem.get(position);
    }

    int firstChildPositionForRow(int row) {
        compute();
        return row < mRowFirstItem.size() ? mRowFirstItem.get(row) : mItemCount;
    }

    int rowCount() {
        compute();
        return mRowFirstItem.size();
    }

    private double ratio(int index) {
        double r = mDelegate.aspectRatioForIndex(index);
        return r > 0 && !Double.isInfinite(r) ? r : 1d;
    }

    private void compute() {
        if (!mSizes.isEmpty() || mContentWidth <= 0) {
            return;
        }
        int start = 0;
        while (start < mItemCount) {
            double ratioSum = 0;
            int end = start;
            int height;
            do {
                ratioSum += ratio(end++);
                height = (int) Math.round(mContentWidth / ratioSum);
            } while (height > mMaxRowHeight && end < mItemCount);
            boolean fills = height <= mMaxRowHeight;
            if (!fills) {
                height = mMaxRowHeight;
            }
            int row = mRowFirstItem.size();
            mRowFirstItem.add(start);
            int x = 0;
            for (int i = start; i < end; i++) {
                int width = fills && i == end - 1 ? mContentWidth - x
                        : Math.min(mContentWidth - x, (int) Math.round(ratio(i) * height));
                mSizes.add(new Size(width, height));
                mRowOfItem.add(row);
                x += width;
            }
            start = end;
        }
    }
}
