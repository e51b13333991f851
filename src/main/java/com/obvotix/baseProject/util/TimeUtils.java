package com.obvotix.baseProject.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time helpers in the local time zone. The default pattern is "yyyy-MM-dd HH:mm:ss";
 * callers cut the day, month and year out of it by position.
 */
public class TimeUtils {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static String millis2String(long millis) {
        return format(new Date(millis), DEFAULT_PATTERN);
    }

    public static String millis2Stringnosecond(long millis) {
        return format(new Date(millis), "yyyy-MM-dd HH:mm");
    }

    public static Date millis2Date(long millis) {
        return new Date(millis);
    }

    public static Calendar dataToCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    public static String date2Day(Date date) {
        return format(date, "yyyy-MM-dd");
    }

    public static String date2String(Date date) {
        return format(date, DEFAULT_PATTERN);
    }

    public static long date2Millis(Date date) {
        return date.getTime();
    }

    /**
     * True when the time falls on the current calendar day.
     */
    public static boolean isToday(long millis) {
        return date2Day(new Date(millis)).equals(date2Day(new Date()));
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
