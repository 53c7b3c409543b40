// Stand-in for the Facebook Android SDK (not served by any registry): only the members this app calls.
package com.facebook.share.widget;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

/**
 * A Facebook dialog. The stand-in reaches no Facebook service, so show reports (posted, on the
 * main thread) onError to the registered callback, saying so.
 */
abstract class StandInDialog<CONTENT, RESULT> {
    private FacebookCallback<RESULT> mCallback;

    StandInDialog(Activity activity) {
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<RESULT> callback) {
        mCallback = callback;
    }

    public void show(CONTENT content) {
        final FacebookCallback<RESULT> callback = mCallback;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onError(new FacebookException(
                    getClass().getSimpleName() + " is a stand-in: no Facebook service is available")));
        }
    }
}
