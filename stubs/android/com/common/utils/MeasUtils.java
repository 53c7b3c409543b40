// Stand-in for the com.common utility library (not served by any registry): only the members this app calls.
package com.common.utils;

import android.content.Context;
import android.util.TypedValue;

/** Unit conversion from the display metrics of the given context. */
public final class MeasUtils {
    private MeasUtils() {
    }

    public static int dpToPx(float dp, Context context) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }
}
