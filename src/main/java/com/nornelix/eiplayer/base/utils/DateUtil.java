package com.nornelix.eiplayer.base.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化工具。Times are epoch milliseconds, formatted in the device's time zone.
 */
public final class DateUtil {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private DateUtil() {
    }

    /**
     * Formats the time with the pattern, e.g. getFormatDate(t, "MM-dd HH:mm:ss") -> "05-01 13:20:05".
     */
    public static String getFormatDate(long time, String pattern) {
        // SimpleDateFormat is not thread-safe, so each call makes its own.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /**
     * 时间戳转日期字符串，e.g. longToDate(t, "yyyy-MM-dd") -> "2024-05-01".
     */
    public static String longToDate(long time, String pattern) {
        return getFormatDate(time, pattern);
    }

    /**
     * 剩余时间标签：from start to end, in the largest whole unit: "3天", then "5小时" under a
     * day, "12分钟" under an hour (at least "1分钟" while any time is left). "0天" once end is
     * reached or passed. MineFragment shows it as "余" + tag for the membership's end.
     */
    public static String dateDiffTag(long start, long end) {
        long diff = end - start;
        if (diff <= 0) {
            return "0天";
        }
        if (diff >= DAY) {
            return (diff / DAY) + "天";
        }
        if (diff >= HOUR) {
            return (diff / HOUR) + "小时";
        }
        return Math.max(1, diff / MINUTE) + "分钟";
    }
}
