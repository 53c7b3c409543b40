// Stand-in for the com.common utility library (not served by any registry): only the members this app calls.
package com.common.widget.greedolayout;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** A gap of the given size between neighbours in a row and between rows of a GreedoLayoutManager. */
public class GreedoSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpacing;

    public GreedoSpacingItemDecoration(int spacing) {
        mSpacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildLayoutPosition(view);
        if (position == RecyclerView.NO_POSITION || !(parent.getLayoutManager() instanceof GreedoLayoutManager)) {
            outRect.setEmpty();
            return;
        }
        GreedoLayoutSizeCalculator calculator = ((GreedoLayoutManager) parent.getLayoutManager()).getSizeCalculator();
        int row = calculator.rowForChildPosition(position);
        outRect.set(calculator.firstChildPositionForRow(row) == position ? 0 : mSpacing, row == 0 ? 0 : mSpacing, 0, 0);
    }
}
