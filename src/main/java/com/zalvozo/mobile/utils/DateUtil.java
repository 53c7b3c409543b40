package com.zalvozo.mobile.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats the API's times, which are Unix times in seconds.
 */
public class DateUtil {

    public static String formatTime2String(long time) {
        return formatTime2String(time, "yyyy-MM-dd HH:mm");
    }

    public static String formatTime2String(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time * 1000));
    }
}
