// Stand-in for the Boxing image picker library (not served by any registry): only the members this app calls.
package com.bilibili.boxing.model.config;

import java.io.Serializable;

/** What the picker picks (one image) and the placeholder it shows while thumbnails load. */
public class BoxingConfig implements Serializable {

    public enum Mode {
        SINGLE_IMG
    }

    private final Mode mMode;
    private int mMediaPlaceHolderRes;

    public BoxingConfig(Mode mode) {
        mMode = mode;
    }

    public BoxingConfig withMediaPlaceHolderRes(int mediaPlaceHolderRes) {
        mMediaPlaceHolderRes = mediaPlaceHolderRes;
        return this;
    }

    public int getMediaPlaceHolderRes() {
        return mMediaPlaceHolderRes;
    }
}
