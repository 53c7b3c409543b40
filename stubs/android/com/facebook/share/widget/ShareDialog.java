// Stand-in for the Facebook Android SDK (not served by any registry): only the members this app calls.
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;

/** Shares links and photos; see StandInDialog for what show reports. */
public final class ShareDialog extends StandInDialog<ShareContent, Sharer.Result> {

    public enum Mode {
        AUTOMATIC, FEED
    }

    public ShareDialog(Activity activity) {
        super(activity);
    }

    /** The dialog can always be shown (it reports its outcome to the callback). */
    public static boolean canShow(Class<? extends ShareContent> contentType) {
        return true;
    }

    public void show(ShareContent content, Mode mode) {
        show(content);
    }
}
