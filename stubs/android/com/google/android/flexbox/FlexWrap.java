// Stand-in for the FlexboxLayout library, support-library flavour (not served by any registry): only the members this app calls.
package com.google.android.flexbox;

/** Whether items wrap onto new rows when a row is full. */
public interface FlexWrap {
    int NOWRAP = 0;
    int WRAP = 1;
}
