// Stand-in for the com.common utility library (not served by any registry): only the members this app calls.
package com.common.widget.materialdialogs;

/** The dialog button that was pressed. */
public enum DialogAction {
    POSITIVE, NEUTRAL, NEGATIVE
}
