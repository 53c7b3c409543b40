// Stand-in for the FlexboxLayout library, support-library flavour (not served by any registry): only the members this app calls.
package com.google.android.flexbox;

/** Main axis direction. The stand-ins lay out rows (ROW) only. */
public interface FlexDirection {
    int ROW = 0;
}
