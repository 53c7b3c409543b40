// Stand-in for the com.common utility library (not served by any registry): only the members this app calls.
package com.common.widget.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

public final class StatusBarUtil {
    private StatusBarUtil() {
    }

    /** Status bar in color darkened by a black overlay of the given alpha (0 = the colour itself). */
    public static void setColor(Activity activity, int color, int alpha) {
        if (Build.VERSION.SDK_INT < 21) {
            return;
        }
        float keep = 1f - Math.max(0, Math.min(255, alpha)) / 255f;
        int shaded = Color.argb(255, (int) (Color.red(color) * keep + .5f),
                (int) (Color.green(color) * keep + .5f), (int) (Color.blue(color) * keep + .5f));
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(shaded);
    }
}
