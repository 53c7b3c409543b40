package com.zalvozo.mobile.base;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context for code that has no Activity at hand (PicApp.getContext()).
 */
public class BaseApplication extends Application {

    protected static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
    }

    public static Context getContext() {
        return mContext;
    }
}
