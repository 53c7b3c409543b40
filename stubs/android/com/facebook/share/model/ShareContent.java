// Stand-in for the Facebook Android SDK (not served by any registry): only the members this app calls.
package com.facebook.share.model;

/** Something that can be shared. */
public abstract class ShareContent {
}
