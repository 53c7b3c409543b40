// Stand-in for the FlexboxLayout library, support-library flavour (not served by any registry): only the members this app calls.
package com.google.android.flexbox;

/** Placement of items across a row: at its top, or stretched to the row's height. */
public interface AlignItems {
    int FLEX_START = 0;
    int STRETCH = 4;
}
