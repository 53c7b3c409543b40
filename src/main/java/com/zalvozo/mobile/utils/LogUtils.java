package com.zalvozo.mobile.utils;

import android.util.Log;

import com.zalvozo.mobile.BuildConfig;

/**
 * Debug lines only in debug builds; errors always.
 */
public class LogUtils {

    public static void d(String tag, String msg) {
        if (BuildConfig.DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void e(Class<?> cls, String msg) {
        Log.e(cls.getSimpleName(), msg);
    }
}
