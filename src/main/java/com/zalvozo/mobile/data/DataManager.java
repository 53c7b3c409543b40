/*
 * Holds the signed-in user and the language in static fields, backed by the SharedPreferences file
 * "data_manager". initData must run once, after the application context is set, to read them back.
 * Each setter updates both the field and the file, while getters read only the fields, so before
 * initData the user is null and the language is "".
 */
package com.zalvozo.mobile.data;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.zalvozo.mobile.PicApp;
import com.zalvozo.mobile.model.bean.UserBean;
import com.zalvozo.mobile.model.bean.login.LoginBean;
import com.zalvozo.mobile.ui.activity.login.LoginSignupActivity;

/**
 * The signed-in user (with its session) and the chosen language, kept in SharedPreferences so they
 * survive a restart of the app.
 */
public class DataManager {

    private static final String PREFS = "data_manager";
    private static final String KEY_USER = "user_info";
    private static final String KEY_LANGUAGE = "language";

    private static LoginBean sUserInfo;
    private static String sLanguage = "";

    private static SharedPreferences prefs() {
        return PicApp.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void initData() {
        // A missing user_info key yields null JSON, which Gson turns into null, so no saved user
        // means signed out.
        sUserInfo = new Gson().fromJson(prefs().getString(KEY_USER, null), LoginBean.class);
        sLanguage = prefs().getString(KEY_LANGUAGE, "");
    }

    public static void setUserInfo(LoginBean userInfo) {
        sUserInfo = userInfo;
        // Passing null stores null for the key, which removes it, so the next initData also starts
        // signed out.
        prefs().edit().putString(KEY_USER, userInfo == null ? null : new Gson().toJson(userInfo)).apply();
    }

    public static UserBean getUserInfo() {
        return sUserInfo;
    }

    public static long getUserId() {
        // 0 means no user. getToken's null likewise keeps the Authorization header off requests.
        return sUserInfo == null ? 0 : sUserInfo.getId();
    }

    public static String getToken() {
        return sUserInfo == null ? null : sUserInfo.getToken();
    }

    /**
     * True with a signed-in user; otherwise opens the login screen and returns false.
     */
    public static boolean checkLogin(Activity activity) {
        if (sUserInfo != null) {
            return true;
        }
        LoginSignupActivity.start(activity);
        return false;
    }

    public static String getLanguage() {
        return sLanguage;
    }

    public static void setLanguage(String language) {
        sLanguage = language;
        // apply writes to disk in the background; the field has already changed, so readers see
        // the new value at once.
        prefs().edit().putString(KEY_LANGUAGE, language).apply();
    }
}
