/*
 * Formats dates and millisecond times with fixed patterns in the China locale, and tells whether
 * the current local hour is daytime. It also turns a past time into a relative phrase, using the
 * MINUTE, HOUR and DAY spans in milliseconds.
 */
package com.dordaren.moodsmap.presentation.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time formatting helpers.
 */
public final class TimeUtils {

    public static final SimpleDateFormat DEFAULT_SDF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    /** Hour precision of the backend's time parameters. */
    public static final SimpleDateFormat API_TIME = new SimpleDateFormat("yyyyMMddHH", Locale.CHINA);
    public static final SimpleDateFormat MINUTE_SDF = new SimpleDateFormat("mm:ss", Locale.CHINA);

    /**
     * DAY works out to 86,400,000 ms.
     */
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private TimeUtils() {
    }

    public static long getCurTimeMills() {
        return System.currentTimeMillis();
    }

    public static String date2String(Date date, DateFormat format) {
        return format.format(date);
    }

    public static String milliseconds2String(long milliseconds) {
        return milliseconds2String(milliseconds, DEFAULT_SDF);
    }

    public static String milliseconds2String(long milliseconds, DateFormat format) {
        return format.format(new Date(milliseconds));
    }

    /** Daytime is 6:00 to 18:00. */
    public static boolean isInDay() {
        // Calendar.getInstance reads the hour in the device's default time zone.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        return hour >= 6 && hour < 18;
    }

    /** How long ago the given time was, in words: 刚刚, N分钟前, N小时前, N天前, or the date. */
    public static String getTimeAgo(Long millis) {
        if (millis == null) return "";
        long span = System.currentTimeMillis() - millis;
        // A time in the future gives a negative span and so also reads 刚刚.
        if (span < MINUTE) return "刚刚";
        // Integer division rounds down: 150,000 ms gives 2分钟前.
        if (span < HOUR) return span / MINUTE + "分钟前";
        if (span < DAY) return span / HOUR + "小时前";
        // From 30 days on, the calendar date is shown instead.
        if (span < 30 * DAY) return span / DAY + "天前";
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }
}
