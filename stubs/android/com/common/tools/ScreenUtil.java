// Stand-in for the com.common utility library (not served by any registry): only the members this app calls.
package com.common.tools;

import android.view.Window;
import android.view.WindowManager;

public final class ScreenUtil {
    private ScreenUtil() {
    }

    /** Hides the status bar and lets the window use the whole screen. */
    public static void setFullWindow(Window window) {
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
    }
}
