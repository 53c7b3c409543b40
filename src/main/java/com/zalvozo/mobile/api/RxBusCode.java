/*
 * Integer event codes, from 10001 up, for bottom-bar visibility, login and logout.
 */
package com.zalvozo.mobile.api;

public class RxBusCode {
    public static final int CODE_BOTTOMNAVIGATIONBAR_SHOW_HIDE = 10001;
    public static final int CODE_LOGIN = 10002;
    public static final int CODE_LOGOUT = 10003;
}
