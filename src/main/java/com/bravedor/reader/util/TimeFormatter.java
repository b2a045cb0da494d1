/*
 * Formats a timestamp relative to now, switching to a calendar date after 30 days.
 */
package com.bravedor.reader.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间显示：刚刚、N分钟前、N小时前、N天前，一个月以上显示日期
 */
public final class TimeFormatter {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    public static String format(long time) {
        long passed = System.currentTimeMillis() - time;
        // A time in the future gives a negative difference and also shows as "刚刚".
        if (passed < MINUTE) {
            return "刚刚";
        }
        if (passed < HOUR) {
            // Integer division rounds down: 90 minutes falls under the hour check below and shows
            // 1小时前, while 59 minutes shows 59分钟前.
            return passed / MINUTE + "分钟前";
        }
        if (passed < DAY) {
            return passed / HOUR + "小时前";
        }
        if (passed < 30 * DAY) {
            return passed / DAY + "天前";
        }
        // The date is formatted in the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }
}
