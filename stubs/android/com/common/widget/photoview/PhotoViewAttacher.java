// Stand-in for the com.common utility library (not served by any registry): only the members this app calls.
package com.common.widget.photoview;

import android.view.View;
import android.widget.ImageView;

/** Attaches to an image view; long presses on the view reach the listener given here. */
public class PhotoViewAttacher {
    private final ImageView mImageView;

    public PhotoViewAttacher(ImageView imageView) {
        mImageView = imageView;
    }

    public void setOnLongClickListener(View.OnLongClickListener listener) {
        mImageView.setOnLongClickListener(listener);
    }
}
