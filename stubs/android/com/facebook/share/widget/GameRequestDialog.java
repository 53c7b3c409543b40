// Stand-in for the Facebook Android SDK (not served by any registry): only the members this app calls.
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.share.model.GameRequestContent;

/** Sends game requests; see StandInDialog for what show reports. */
public final class GameRequestDialog extends StandInDialog<GameRequestContent, GameRequestDialog.Result> {

    public GameRequestDialog(Activity activity) {
        super(activity);
    }

    public static final class Result {
    }
}
