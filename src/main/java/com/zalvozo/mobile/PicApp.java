/*
 * Application subclass that on startup prepares shared utilities, caches the screen's density and
 * size in static fields, installs the Fragmentation fragment stack, calls DataManager.initData,
 * and registers a Glide-backed loader with Boxing's media loader. It also holds one InitDataBean
 * in a static slot through setInitData and getInitData. The screen fields stay at their -1
 * sentinel until onCreate has run initScreenSize, so code that reads them earlier sees -1.
 */
package com.zalvozo.mobile;

import android.support.v7.app.AppCompatDelegate;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.bilibili.boxing.BoxingMediaLoader;
import com.common.utils.AppUtils;
import com.zalvozo.mobile.base.BaseApplication;
import com.zalvozo.mobile.data.DataManager;
import com.zalvozo.mobile.impl.BoxingGlideLoader;
import com.zalvozo.mobile.model.bean.InitDataBean;

import me.yokeyword.fragmentation.Fragmentation;
import me.yokeyword.fragmentation.helper.ExceptionHandler;

public class PicApp extends BaseApplication {

    /**
     * dp与像素转换比例
     */
    public static float DIMEN_RATE = -1.0F;
    /**
     * dp与像素转换比例（像素密度）
     */
    public static int DIMEN_DPI = -1;
    /**
     * 屏幕高度
     */
    public static int SCREEN_HEIGHT = -1;
    /**
     * 屏幕宽度
     */
    public static int SCREEN_WIDTH = -1;

    /**
     * Null until setInitData is called; getInitData returns whatever was last stored.
     */
    private static InitDataBean initDataBean;

    static {
        // Runs once when the class is loaded, so AppCompat vector resource support is on before
        // onCreate.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppUtils.init(mContext);
        // Runs before the later setup steps, so the screen fields are already filled when they
        // run.
        initScreenSize();

        initFacebook();
        initFragmentation();

        DataManager.initData();

        //glide加载引擎
        BoxingGlideLoader boxingGlideLoader = new BoxingGlideLoader();
        BoxingMediaLoader.getInstance().init(boxingGlideLoader);
    }

    public void initFacebook() {
    }

    public void initFragmentation() {
        Fragmentation.builder()
                // 显示悬浮球 ; 其他Mode:SHAKE: 摇一摇唤出   NONE：隐藏
                .stackViewMode(Fragmentation.BUBBLE)
                .debug(false)
                .handleException(new ExceptionHandler() {
                    @Override
                    public void onException(Exception e) {

                    }
                })
                .install();
    }

    public void initScreenSize() {
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        DIMEN_RATE = metrics.density; // 屏幕密度
        DIMEN_DPI = metrics.densityDpi;
        SCREEN_WIDTH = metrics.widthPixels;
        SCREEN_HEIGHT = metrics.heightPixels;
        // The fields are normalised so that width is the shorter side whatever the orientation at
        // startup: a 1920x1080 landscape reading is stored as width 1080, height 1920.
        if (SCREEN_WIDTH > SCREEN_HEIGHT) {
            int t = SCREEN_HEIGHT;
            SCREEN_HEIGHT = SCREEN_WIDTH;
            SCREEN_WIDTH = t;
        }
    }

    public static void setInitData(InitDataBean data) {
        initDataBean = data;
    }

    public static InitDataBean getInitData() {
        return initDataBean;
    }

}
