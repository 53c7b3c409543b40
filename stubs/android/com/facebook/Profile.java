// Stand-in for the Facebook Android SDK (not served by any registry): only the members this app calls.
package com.facebook;

import android.net.Uri;

/** The signed-in user's profile, set by a successful login and cleared by logOut. */
public final class Profile {
    private static Profile sCurrent;

    private final String mId;
    private final String mName;

    public Profile(String id, String name) {
        mId = id;
        mName = name;
    }

    public static Profile getCurrentProfile() {
        return sCurrent;
    }

    public static void setCurrentProfile(Profile profile) {
        sCurrent = profile;
    }

    /** The stand-in sign-in has no profile pictures, so there is no URI. */
    public Uri getProfilePictureUri(int width, int height) {
        return null;
    }
}
