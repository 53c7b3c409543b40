// Stand-in for the com.common utility library (not served by any registry): only the members this app calls.
package com.common.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

/** A SpannableStringBuilder whose append can mark the appended text with spans. */
public class Spanny extends SpannableStringBuilder {

    public Spanny(CharSequence text) {
        super(text);
    }

    /** Appends text and applies every given span over exactly that text. */
    public Spanny append(CharSequence text, Object... spans) {
        int start = length();
        append(text);
        for (Object span : spans) {
            setSpan(span, start, length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }
}
