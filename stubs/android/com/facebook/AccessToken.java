// Stand-in for the Facebook Android SDK (not served by any registry): only the members this app calls.
package com.facebook;

/** The token and user id a login returns. */
public final class AccessToken {
    private final String mToken;
    private final String mUserId;

    public AccessToken(String token, String userId) {
        mToken = token;
        mUserId = userId;
    }

    public String getToken() {
        return mToken;
    }

    public String getUserId() {
        return mUserId;
    }
}
