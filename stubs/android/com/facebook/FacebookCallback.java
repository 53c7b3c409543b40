// Stand-in for the Facebook Android SDK (not served by any registry): only the members this app calls.
package com.facebook;

/** Receives the outcome of a login or dialog. */
public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
