/*
 * Turns the gap between two millisecond timestamps into a "time ago" label in whole days, hours or
 * minutes.
 */
package com.obvotix.antique.util;

public class DayUtil {
    public static String setDay(long bigTime, long smallTime) {

        long diff = bigTime - smallTime;
        // For example, a diff of 5,400,000 ms gives day 0 and hour 1, so the label is "1小时前".
        long day = diff / (24 * 60 * 60 * 1000);
        long hour = (diff / (60 * 60 * 1000) - day * 24);
        long min = ((diff / (60 * 1000)) - day * 24 * 60 - hour * 60);
        long s = (diff / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
        String strTime = "";
        if (day >= 1) {
            strTime = day + "天前";
        } else if (hour >= 1l) {
            strTime = hour + "小时前";
        } else if (min >= 1l) {
            strTime = min + "分钟前";
        } else {
            // Gaps under a minute, including negative ones, are shown as one minute.
            strTime = 1 + "分钟前";
        }
        return strTime;
    }
}
