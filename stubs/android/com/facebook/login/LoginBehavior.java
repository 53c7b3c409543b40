// Stand-in for the Facebook Android SDK (not served by any registry): only the members this app calls.
package com.facebook.login;

/** How the login is shown. */
public enum LoginBehavior {
    NATIVE_WITH_FALLBACK
}
