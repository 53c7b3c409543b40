// Stand-in for the FlexboxLayout library, support-library flavour (not served by any registry): only the members this app calls.
package com.google.android.flexbox;

/** Placement of items along a row. */
public interface JustifyContent {
    int FLEX_START = 0;
}
