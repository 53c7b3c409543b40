// Stand-in for the com.common utility library (not served by any registry): only the members this app calls.
package com.common.utils;

import android.view.Gravity;
import android.widget.Toast;

/** Toasts on the application context given to AppUtils.init, shown on the main thread. */
public final class ToastUtils {
    private static Toast sSingle;

    private ToastUtils() {
    }

    public static void showToast(int resId) {
        showToast(AppUtils.getContext().getText(resId));
    }

    public static void showToast(CharSequence text) {
        show(text, Toast.LENGTH_SHORT, false, false);
    }

    public static void showLongToast(CharSequence text) {
        show(text, Toast.LENGTH_LONG, false, false);
    }

    /** Replaces the previous single toast instead of queueing behind it. */
    public static void showSingleLongToast(CharSequence text) {
        show(text, Toast.LENGTH_LONG, false, true);
    }

    public static void showCenterLongToast(int resId) {
        show(AppUtils.getContext().getText(resId), Toast.LENGTH_LONG, true, false);
    }

    private static void show(CharSequence text, int duration, boolean center, boolean single) {
        AppUtils.runOnUI(() -> {
            if (single && sSingle != null) {
                sSingle.cancel();
            }
            Toast toast = Toast.makeText(AppUtils.getContext(), text, duration);
            if (center) {
                toast.setGravity(Gravity.CENTER, 0, 0);
            }
            if (single) {
                sSingle = toast;
            }
            toast.show();
        });
    }
}
