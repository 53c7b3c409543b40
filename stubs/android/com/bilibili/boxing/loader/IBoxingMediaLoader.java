// Stand-in for the Boxing image picker library (not served by any registry): only the members this app calls.
package com.bilibili.boxing.loader;

import android.widget.ImageView;

/** The image loader the picker draws with, supplied by the app. */
public interface IBoxingMediaLoader {
    void displayThumbnail(ImageView img, String absPath, int width, int height);

    void displayRaw(ImageView img, String absPath, int width, int height, IBoxingCallback callback);
}
