// Stand-in for the Facebook Android SDK (not served by any registry): only the members this app calls.
package com.facebook.share;

/** Sharing; a successful share would report a Result. */
public interface Sharer {
    final class Result {
    }
}
