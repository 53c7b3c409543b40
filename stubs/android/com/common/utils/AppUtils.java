// Stand-in for the com.common utility library (not served by any registry): only the members this app calls.
package com.common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Keeps the application context and posts work to the main thread. */
public final class AppUtils {
    private static Context sContext;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AppUtils() {
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        if (sContext == null) {
            throw new IllegalStateException("AppUtils.init(Context) was not called");
        }
        return sContext;
    }

    /** Runs at once on the main thread, else posts there. */
    public static void runOnUI(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }

    public static void runOnUIDelayed(Runnable r, long delayMillis) {
        MAIN.postDelayed(r, delayMillis);
    }
}
