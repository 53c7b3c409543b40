// Stand-in for the com.common utility library (not served by any registry): only the members this app calls.
package com.common.widget.greedolayout;

/** A child's laid-out size in pixels. */
public class Size {
    private final int mWidth;
    private final int mHeight;

    public Size(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }
}
