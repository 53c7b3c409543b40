// Stand-in for the Facebook Android SDK (not served by any registry): only the members this app calls.
package com.facebook.login;

/** Who sees what the app posts. */
public enum DefaultAudience {
    FRIENDS
}
