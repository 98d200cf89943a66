/*
 * Static helpers that format millisecond timestamps in the default locale and time zone, and parse
 * text back into second timestamps. They also measure spans between two instants either as
 * calendar days or as elapsed whole days and hours.
 */
package com.valleno.baseplatform.coreui.imagepicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具：时间戳（毫秒）与文字之间的转换、两个时刻之间的天数和小时数
 */
public class TimeUtils {

    private static final long MILLIS_PER_HOUR = 60L * 60 * 1000;
    /**
     * This assumes 24-hour days, so the elapsed-time helpers ignore daylight-saving shifts.
     */
    private static final long MILLIS_PER_DAY = 24 * MILLIS_PER_HOUR;

    /**
     * 毫秒时间戳按 format 格式化
     */
    public static String getFormatDateString(long millis, String format) {
        // A new formatter is built on every call because SimpleDateFormat is not thread-safe. An
        // invalid pattern throws IllegalArgumentException.
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * 毫秒时间戳按 format 格式化
     */
    public static String TimeStamp2Date(long millis, String format) {
        return getFormatDateString(millis, format);
    }

    /**
     * 今天的时间用 todayFormat，今年的用 yearFormat，更早的用 otherFormat
     */
    public static String getFormatTimeViewText(long millis, String todayFormat, String yearFormat, String otherFormat) {
        Calendar now = Calendar.getInstance();
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(millis);
        // A time from today uses todayFormat. Any other day in the current year, past or future,
        // uses yearFormat.
        if (isSameDay(millis)) {
            return getFormatDateString(millis, todayFormat);
        } else if (now.get(Calendar.YEAR) == time.get(Calendar.YEAR)) {
            return getFormatDateString(millis, yearFormat);
        }
        return getFormatDateString(millis, otherFormat);
    }

    /**
     * 是否和现在是同一天
     */
    public static boolean isSameDay(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(millis);
        // Year and day-of-year are compared in the default time zone.
        return now.get(Calendar.YEAR) == time.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == time.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 从 startMillis 所在日期到 endMillis 所在日期相隔的自然天数，end 在前时为负
     */
    public static int getApartDays(long startMillis, long endMillis) {
        // Both ends are first cut to local midnight and then rounded, so 23- or 25-hour days still
        // count as one. For example, 23:50 on one day to 00:10 on the next gives 1, while
        // getTimeSpanByDay gives 0.
        return (int) Math.round((double) (startOfDay(endMillis) - startOfDay(startMillis)) / MILLIS_PER_DAY);
    }

    /**
     * 两个时刻相差的整天数（end - start，不足一天的部分舍去）
     */
    public static long getTimeSpanByDay(long startMillis, long endMillis) {
        // Integer division truncates toward zero, so -36 hours gives -1 and 47 hours gives 1.
        return (endMillis - startMillis) / MILLIS_PER_DAY;
    }

    /**
     * 从 startMillis 到 endMillis 经过的整天数
     */
    public static long SurplusTime(long startMillis, long endMillis) {
        // Same computation as getTimeSpanByDay.
        return (endMillis - startMillis) / MILLIS_PER_DAY;
    }

    /**
     * 从 startMillis 到 endMillis 经过的整小时数
     */
    public static int SurplusTimeByHours(long startMillis, long endMillis) {
        // For example, 90 minutes gives 1 and -90 minutes gives -1.
        return (int) ((endMillis - startMillis) / MILLIS_PER_HOUR);
    }

    /**
     * "yyyy-MM-dd" 格式的日期转为秒级时间戳
     */
    public static long getTimeStampByString(String time) {
        return getTimeStampByString(time, "yyyy-MM-dd");
    }

    /**
     * 按 format 解析时间文字，返回秒级时间戳，无法解析时返回 0
     */
    public static long getTimeStampByString(String time, String format) {
        try {
            // Returns seconds, unlike the millisecond inputs elsewhere. Unparseable or null text
            // returns 0. SimpleDateFormat is lenient by default, so out-of-range fields roll over
            // instead of failing.
            return new SimpleDateFormat(format, Locale.getDefault()).parse(time).getTime() / 1000;
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * Local midnight at the start of the day containing millis.
     */
    private static long startOfDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
