/*
 * Converts between Unix timestamps, Date and Calendar values and display strings for dates, times,
 * durations and chat message labels. The methods use different units. Most take seconds, widen
 * them to milliseconds, and route them through convertTimestampToDate. Others hand a millisecond
 * value straight to SimpleDateFormat, and the day-bound helpers return milliseconds multiplied by
 * 1000000. The message-label methods decide the case with isToday, isYesterday and isThisYear,
 * then build the text from timeSegments, timeHhmm or the padded date builders. No calendar or
 * formatter is kept in a field; each call builds its own, in the device default time zone and
 * locale unless one is passed in.
 */
package com.valleno.baseplatform.core.util;

import android.content.Context;

import com.valleno.baseplatform.R;
import com.valleno.baseplatform.core.log.Logging;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {

    /**
     * 一小时（毫秒）
     */
    public final static long anHour = 3600 * 1000;

    /**
     * 时间间隔一分钟
     */
    private static final long anMinute = 60 * 1000;

    /**
     * 时间间隔一秒
     */
    private static final long anSecond = 1000;
	

    /**
     * Inputs are in seconds. Integer division truncates toward zero, so a gap of 119 seconds gives
     * 1 and a gap of -119 gives -1.
     */
    public static int getDiffMinutes(long beforeSecond, long nowSecond) {
        long diff;
        int minute = 0;
        diff = nowSecond - beforeSecond;
        minute = (int) (diff / 60);
        return minute;
    }

    /**
     * Inputs are in seconds. The difference is cut to whole 86400-second days and then 1 is added,
     * so a gap of 0 or 86399 seconds gives 1 and 86400 gives 2.
     */
    public static int getDiffDays(long beforeSecond, long nowSecond) {
        long diff;
        int dateDiff = 0;
        diff = nowSecond - beforeSecond;
        // The added 1 makes any gap of less than a day count as one day, including small negative
        // gaps, because -10 / 86400 truncates to 0.
        dateDiff = (int) (diff / (24 * 60 * 60)) + 1;
        return dateDiff;
    }

    /**
     * Both arguments are seconds. The days are compared as year, month and day of month in the
     * default time zone, so the result depends on the zone and not on a fixed 86400-second window.
     */
    public static boolean isSameDay(long time1, long time2) {

        Logging.d("DateUtil", "time1    "+time1+"         time2    "+time2);

        Calendar calendar = Calendar.getInstance();
        // The cast keeps only the low 32 bits of the long, so timestamps must fit in an int for
        // the conversion to mean the intended instant.
        calendar.setTime(DateUtil.convertTimestampToDate((int) time1));
        Logging.d("DateUtil", "convertTimestampToDate time1    "+DateUtil.convertTimestampToDate((int) time1));

        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(DateUtil.convertTimestampToDate((int) time2));
        Logging.d("DateUtil", "convertTimestampToDate time2    "+DateUtil.convertTimestampToDate((int) time2));

        boolean isThisYear = calendar.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR);
        boolean isThisMonth = isThisYear && calendar.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH);
        // The result is true only when year, month and day of month all match. A mismatch in the
        // year clears isThisMonth, so the day comparison can never match across years.
        return !isThisMonth || calendar.get(Calendar.DAY_OF_MONTH) != calendar2.get(Calendar.DAY_OF_MONTH) ? false : true;
    }

    /**
     * Compares the calendar year of a seconds timestamp with the current year in the default time
     * zone.
     */
    public static boolean isThisYear(long time1) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(DateUtil.convertTimestampToDate((int) time1));
        Logging.d("DateUtil", "convertTimestampToDate time1    "+DateUtil.convertTimestampToDate((int) time1));

        Calendar calendar2 = Calendar.getInstance();

        return calendar.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR);
    }




	/**
	 * 获取累加指定天数后的Date
	 * 
	 * @param d
	 *            要累加的基础时间
	 * @param day
	 *            要累加的天数
	 * @return Date 返回累加后的时间
	 */
	public static Date getDateAfter(Date d, int day) {
		// Calendar is lenient by default, so a day number past the end of the month rolls over.
		// Adding 5 days to the 30th of a 31-day month gives the 4th of the next month. A negative
		// count moves backwards.
		Calendar now = Calendar.getInstance();
		now.setTime(d);
		now.set(Calendar.DATE, now.get(Calendar.DATE) + day);
		return now.getTime();
	}

	/**
	 * 获取减去指定天数后的Date
	 *
	 * @param d
	 *            基础时间
	 * @param day
	 *            要减去的天数
	 * @return Date 返回减去后的时间
	 */
	public static Date getDateBefore(Date d, int day) {
		// Same lenient rollover as getDateAfter. Subtracting a negative count moves forward.
		Calendar now = Calendar.getInstance();
		now.setTime(d);
		now.set(Calendar.DATE, now.get(Calendar.DATE) - day);
		return now.getTime();
	}

	/**
	 * Sets the time to 23:59:59 but leaves the milliseconds of the input unchanged, unlike
	 * getFirstTimeOfDay, which clears them.
	 */
	public static Date getLastTimeOfDay(Date d) {
		Calendar now = Calendar.getInstance();
		now.setTime(d);
		now.set(Calendar.HOUR_OF_DAY, 23);
		now.set(Calendar.MINUTE, 59);
		now.set(Calendar.SECOND, 59);
		return now.getTime();
	}

	/**
	 * Returns midnight at the start of the input's day in the default time zone, with milliseconds
	 * cleared.
	 */
	public static Date getFirstTimeOfDay(Date d) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(d);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTime();
	}

    /**
     * 将时间戳转换为时间
     */
    public static Date convertTimestampToDate(int timestamp) {
        // Returns null when the formatted text cannot be parsed back. Every caller that passes the
        // result to Calendar.setTime relies on that parse succeeding.
        Date date = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        // The timestamp is seconds, widened to milliseconds with a long multiply so the int does
        // not overflow. Formatting and then parsing with the same pattern and zone gives a Date on
        // a whole second.
        String daString = sdf.format(timestamp * 1000L);
        try {
            date = sdf.parse(daString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }
    /**
     * Takes seconds and multiplies by 1000 before formatting, unlike the millisecond formatters
     * further down.
     */
    public static String get_yyyy_MM_dd(long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return sdf.format(timestamp * 1000L);
    }

    /**
     * 根据时间戳-->"...年...月...日"
     */
    public static String convertTimestampToChinaDateString(long time) {
        // Month and day are not zero-padded. Month 3, day 5 gives the year followed by 3月5日. The
        // month is offset by one because Calendar.MONTH starts at 0.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(DateUtil.convertTimestampToDate((int) time));
        String string = calendar.get(Calendar.YEAR) + "年" +
                (calendar.get(Calendar.MONTH) + 1) + "月" +
                calendar.get(Calendar.DAY_OF_MONTH) + "日";
        return string;
    }
	
	/**
     * yyyyMMdd格式的数字-->"yyyy-MM-dd"
     */
    public static String convertFixStyleTime(long time) {
        // Splits the decimal digits at positions 4 and 6. The input 12345678 gives "1234-56-78". A
        // number with fewer than 6 digits throws StringIndexOutOfBoundsException.
        String bus_date = String.valueOf(time);
		bus_date = bus_date.substring(0, 4) + "-" + bus_date.substring(4, 6) + "-" + bus_date.substring(6);
        return bus_date;
    }
	
	/**
	 * 在第三个字符后插入":"
	 * @param time
	 * @return
	 */
	public static String convertFix_mm_hh_Time(String time) {
		// A string shorter than 3 characters throws StringIndexOutOfBoundsException. The input
		// "12345" gives "123:45".
		return time.substring(0, 3) + ":" + time.substring(3);
    }

    /**
     * 根据时间戳-->"yyyy-MM-dd"
     */
    public static String convertTimestampToStandardDateString(long time) {
        // Takes seconds. Month and day are zero-padded to two digits, so month 3, day 5 gives the
        // year followed by "-03-05".
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(DateUtil.convertTimestampToDate((int) time));
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        String monthStr = String.valueOf(month);
        String dayStr = String.valueOf(day);
        if (month < 10) {
            monthStr = "0" + monthStr;
        }
        if (day < 10) {
            dayStr = "0" + dayStr;
        }
        String string = calendar.get(Calendar.YEAR) +
                "-" + monthStr +
                "-" + dayStr;
        return string;
    }

    /**
     * Uses the current time. Month and day are not padded, and two trailing spaces are appended.
     */
    public static String getToday() {
        Calendar calendar = Calendar.getInstance();
        String string = calendar.get(Calendar.YEAR) +
                "-" + (calendar.get(Calendar.MONTH) + 1) +
                "-" + calendar.get(Calendar.DAY_OF_MONTH) + "  ";
        return string;
    }

    /**
     * 根据时间戳-->"yyyy-MM-dd  小时:分钟"
     */
    public static String convertTimestampToDetailChinaDateString(long time) {
        // Takes seconds and builds "yyyy-MM-dd  HH:mm" with two spaces between date and time. Each
        // field is padded by hand.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(DateUtil.convertTimestampToDate((int) time));
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        String string = calendar.get(Calendar.YEAR) +
                "-";

        int month = calendar.get(Calendar.MONTH) + 1;
        if (month < 10) {
            string += "0" + month + "-";
        } else {
            string += month + "-";
        }
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        if (day < 10) {
            string += "0" + day + "  ";
        } else {
            string += day + "  ";
        }
        if (hour < 10) {
            string += "0" + hour + ":";
        } else {
            string += hour + ":";
        }
        if (minute < 10) {
            string += "0" + minute;
        } else {
            string += minute;
        }
        return string;
    }

    // 计算IM 消息时间显示
    public static String convertTimestampToIMTime(long preTime, long tagTime) {
        // Both arguments are seconds. preTime only decides whether the year is shown. The label
        // itself always describes tagTime.
        Calendar calendarPre = Calendar.getInstance();
        calendarPre.setTime(DateUtil.convertTimestampToDate((int) preTime));
        int preYear = calendarPre.get(Calendar.YEAR);
        int preMonth = calendarPre.get(Calendar.MONTH);
        int preDay = calendarPre.get(Calendar.DAY_OF_MONTH);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(DateUtil.convertTimestampToDate((int) tagTime));
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        String string = "";
        // The year is shown only when tagTime falls in a later year than preTime. Otherwise the
        // text is month and day in the 月/日 form.
        if (preYear < year) {
            string = DateUtil.convertTimestampToChinaDateString(tagTime);
        } else {
            string = ((month + 1) + "月" +
                    day + "日");
        }
        // These checks override the text built above. Today shows only the time-of-day label.
        // Yesterday shows 昨天 plus the label. Any other day appends the label after two spaces.
        if (DateUtil.isToday(tagTime)) {
            string = DateUtil.timeSegments(tagTime);
        } else if (DateUtil.isYesterday(tagTime)) {

            string = "昨天" + "  " + DateUtil.timeSegments(tagTime);
        } else {
            string = string + "  " + DateUtil.timeSegments(tagTime);
        }
        return string;
    }

    /**
     * IM转换时间
     *
     * @param preTime
     * @param tagTime
     * @return
     */
    public static String convertTimestampToLiveIMTime(long preTime, long tagTime) {
        // Same decision flow as the two-argument convertTimestampToIMTime, but the time part comes
        // from timeHhmm instead of timeSegments.
        Calendar calendarPre = Calendar.getInstance();
        calendarPre.setTime(DateUtil.convertTimestampToDate((int) preTime));
        int preYear = calendarPre.get(Calendar.YEAR);
        int preMonth = calendarPre.get(Calendar.MONTH);
        int preDay = calendarPre.get(Calendar.DAY_OF_MONTH);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(DateUtil.convertTimestampToDate((int) tagTime));
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        String string = "";
        if (preYear < year) {
            string = DateUtil.convertTimestampToChinaDateString(tagTime);
        } else {
            string = ((month + 1) + "月" +
                    day + "日");
        }
        if (DateUtil.isToday(tagTime)) {
            string = DateUtil.timeHhmm(tagTime);
        } else if (DateUtil.isYesterday(tagTime)) {

            string = "昨天" + "  " + DateUtil.timeHhmm(tagTime);
        } else {
            string = string + "  " + DateUtil.timeHhmm(tagTime);
        }
        return string;
    }

    /**
     * 计算IM 消息时间显示
     */
    public static String convertTimestampToIMTime(long tagTime) {

        // Unlike the two-argument overload, the date part always includes the year, because there
        // is no earlier message to compare against.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(DateUtil.convertTimestampToDate((int) tagTime));

        String string = "";

        // This full date is kept only when tagTime is neither today nor yesterday.
        string = DateUtil.convertTimestampToChinaDateString(tagTime);

        if (DateUtil.isToday(tagTime)) {
            string = DateUtil.timeSegments(tagTime);
        } else if (DateUtil.isYesterday(tagTime)) {

            string = "昨天" + "  " + DateUtil.timeSegments(tagTime);
        } else {
            string = string + "  " + DateUtil.timeSegments(tagTime);
        }
        return string;
    }

    /**
     * 计算IM消息时间显示
     *
     * @param tagTime
     * @return
     */
    public static String convertTimestampToLiveIMTime(long tagTime) {
        // Single-timestamp variant that uses the plain H:mm time from timeHhmm instead of the
        // time-of-day label.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(DateUtil.convertTimestampToDate((int) tagTime));

        String string = "";

        string = DateUtil.convertTimestampToChinaDateString(tagTime);

        if (DateUtil.isToday(tagTime)) {
            string = DateUtil.timeHhmm(tagTime);
        } else if (DateUtil.isYesterday(tagTime)) {

            string = "昨天" + "  " + DateUtil.timeHhmm(tagTime);
        } else {
            string = string + "  " + DateUtil.timeHhmm(tagTime);
        }
        return string;
    }

    // 按小时给时间加上时段前缀，如"下午14:05"
    public static String timeSegments(long tagTime) {
        // Takes seconds. The hour is printed in 24-hour form without padding and the minute is
        // padded, so 9:05 gives 早上9:05.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(DateUtil.convertTimestampToDate((int) tagTime));

        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        String targetString;
        // The ranges are checked in order, so each hour lands in exactly one bucket. Hours 0 and
        // 23 fall through to the final else and get the 半夜 prefix.
        if (hour >= 1 && hour < 3) {
            targetString = "凌晨" + hour + ":" + reAssembleMinuteTime(minute);
        } else if (hour >= 3 && hour < 5) {
            targetString = "黎明" + hour + ":" + reAssembleMinuteTime(minute);
        } else if (hour >= 5 && hour < 7) {
            targetString = "清晨" + hour + ":" + reAssembleMinuteTime(minute);
        } else if (hour >= 7 && hour < 12) {
            targetString = "早上" + hour + ":" + reAssembleMinuteTime(minute);
        } else if (hour == 12) {
            targetString = "中午" + hour + ":" + reAssembleMinuteTime(minute);
        } else if (hour > 12 && hour < 17) {
            targetString = "下午" + hour + ":" + reAssembleMinuteTime(minute);
        } else if (hour >= 17 && hour < 19) {
            targetString = "傍晚" + hour + ":" + reAssembleMinuteTime(minute);
        } else if (hour >= 19 && hour < 21) {
            targetString = "晚上" + hour + ":" + reAssembleMinuteTime(minute);
        } else if (hour >= 21 && hour < 23) {
            targetString = "深夜" + hour + ":" + reAssembleMinuteTime(minute);
        } else {
            targetString = "半夜" + hour + ":" + reAssembleMinuteTime(minute);
        }

        return targetString;
    }

    public static String timeHhmm(long tagTime) {
        // Takes seconds. The hour is not padded, so 9:05 gives "9:05", while 14:30 gives "14:30".
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(DateUtil.convertTimestampToDate((int) tagTime));
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        return hour + ":" + reAssembleMinuteTime(minute);
    }

    /**
     * Pads a minute value to two digits: 7 gives "07" and 42 gives "42". Negative values get a
     * leading "0" as well, because they are below 10.
     */
    public static String reAssembleMinuteTime(int minute) {
        String targetString;
        if (minute < 10) {
            targetString = "0" + minute;
        } else {
            targetString = String.valueOf(minute);
        }
        return targetString;
    }

    /**
     * 是否是今天
     *
     * @param still
     * @return
     */
    public static boolean isToday(long still) {
        // Takes seconds and compares year, month and day of month with the current date in the
        // default time zone.
        Calendar nowCalendar = Calendar.getInstance();

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(DateUtil.convertTimestampToDate((int) still));

        boolean isThisYear = nowCalendar.get(Calendar.YEAR) == calendar.get(Calendar.YEAR);
        boolean isThisMonth = isThisYear && nowCalendar.get(Calendar.MONTH) == calendar.get(Calendar.MONTH);
        return !isThisMonth || nowCalendar.get(Calendar.DAY_OF_MONTH) != calendar.get(Calendar.DAY_OF_MONTH) ? false : true;
    }

    public static boolean isYesterday(long still) {
        // Moving the current calendar back one day first means both the year and the day-of-year
        // refer to yesterday. A timestamp from the last day of the previous year therefore matches
        // on the first day of a new year.
        Calendar nowCalendar = Calendar.getInstance();
        nowCalendar.add(Calendar.DAY_OF_YEAR, -1);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(DateUtil.convertTimestampToDate((int) still));

        // The timestamp must fall on the day before today, including across a year boundary.
        boolean isThisYear = calendar.get(Calendar.YEAR) == nowCalendar.get(Calendar.YEAR);
        boolean isYesterday = calendar.get(Calendar.DAY_OF_YEAR) == nowCalendar.get(Calendar.DAY_OF_YEAR);
        return isThisYear && isYesterday;
    }

    public static String convertTimestampToDateString(long time) {
        // Takes milliseconds, not seconds, and formats them directly.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return sdf.format(time);
    }

    public static String convertTimestampToyyMMddHHmm(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        return sdf.format(time);
    }

    public static String convertTimestampToHHmm(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
        return sdf.format(time);
    }

    public static String convertTimeToString(long time) {
        // Milliseconds to a compact 14-digit string with no separators, with the year first.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        return sdf.format(time);
    }

    /**
     * 转换 时长 到 时间
     *
     * @param times
     * @return
     */
    public static String convertTime2VideoTime(long times) {
        // Takes a duration in seconds. Below 3600 the result is mm:ss, so 125 gives "02:05". From
        // 3600 it is hh:mm:ss, so 3725 gives "01:02:05". The hour is padded to at least two digits
        // but may grow longer.
        String videoTime = "";
        long hour;
        long minute;
        long second;
        if (times < 60 * 60) {
            minute = times / 60;
            second = times - minute * 60;
            if (minute < 10) {
                videoTime = "0" + minute;
            } else {
                videoTime = String.valueOf(minute);
            }

            if (second < 10) {
                videoTime += ":0" + second;
            } else {
                videoTime += ":" + second;
            }
        } else {
            hour = times / 3600;
            minute = (times - hour * 3600) / 60;
            second = times - hour * 3600 - minute * 60;
            if (hour < 10) {
                videoTime += "0" + hour;
            } else {
                videoTime += hour;
            }

            if (minute < 10) {
                videoTime += ":0" + minute;
            } else {
                videoTime += ":" + minute;
            }

            if (second < 10) {
                videoTime += ":0" + second;
            } else {
                videoTime += ":" + second;
            }
        }
        return videoTime;
    }

    /**
     * 转换时间为00：00的格式
     */
    public static String convertTimestampToMinu(long timestamp) {
        String time;
        // Takes a duration in milliseconds. 65000 gives minutes 1 and seconds 5, so the result is
        // "01:05". Minutes are not wrapped at 60, so 3725000 gives "62:05".
        int minutes = (int) (timestamp / (1000 * 60));
        int seconds = (int) (timestamp / (1000)) % 60;
        String second;
        String minute;
        // The condition holds only for negative values, which are printed without padding. Zero
        // falls to the next branch and becomes "00".
        if (seconds <= 0 && seconds != 0) {
            second = "" + seconds;
        } else if (seconds < 10) {
            second = "0" + seconds;
        } else {
            second = "" + seconds;
        }
        if (minutes <= 0 && minutes != 0) {
            minute = "" + minutes;
        } else if (minutes < 10) {
            minute = "0" + minutes;
        } else {
            minute = "" + minutes;
        }
        time = minute + ":" + second;
        return time;
    }

    /**
     * 时间戳-->小时：分钟
     */
    public static String convertTimestampToDateType(long c) {
        // Takes seconds and formats HH:mm with the default locale, because no locale is passed to
        // SimpleDateFormat.
        String strs = "HH:mm";
        SimpleDateFormat sdf = new SimpleDateFormat(strs);
        Date date = new Date(c * 1000L);
        return sdf.format(date);
    }

    /**
     * 时间戳-->月：日
     */
    public static String convertTimestampToMDType(long c) {
        String strs = "MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(strs);
        Date date = new Date(c * 1000L);
        return sdf.format(date);
    }

    /**
     * 获取系统时间
     *
     * @return 格式为HH:mm
     */
    public static String getSystemTime() {
        // Formats the current wall-clock time as HH:mm in the default zone.
        Date nowDate = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(nowDate);
    }



    /**
     * 获取系统时间--long类型
     *
     * @return 格式为long类型
     */
    public static long getDateTimes() {
        Date nowDate = new Date();
        return nowDate.getTime();
    }

    /**
     * 时间戳判断是否是工作日
     */
    public static boolean isWork(Long mtime) {
        // Takes milliseconds. Saturday and Sunday give false. Every other day of the week gives
        // true, with no holiday handling.
        boolean isWork = false;
        Calendar c1 = Calendar.getInstance();
        c1.setTime(new Date(mtime));
        int w = c1.get(Calendar.DAY_OF_WEEK); // 指示一个星期中的某天。
        Logging.i("----------MyLogging", "日期代表状态+=" + w);
        if (w == Calendar.SUNDAY) {
            // 星期天
        } else if (w == Calendar.SATURDAY) {
            // 星期六
        } else {
            // 星期一 - 星期五(工作日)
            isWork = true;
        }
        return isWork;
    }

    /**
     * 根据 时间戳 计算消息时间显示
     */
    public static String convertTimestampToNiuRenShuo(long time) {
        // Takes seconds. Today gives H:mm, another day of this year gives "MM-dd  HH:mm", and any
        // other year gives the full "yyyy-MM-dd  HH:mm".
        String string = "";
        if (DateUtil.isToday(time)) { // 是今天
            string = convertTimestampToString(time);
        } else if (DateUtil.isThisYear(time)) { // 是今年
            string = getTargetMMddHHmmDate(time);
        } else { // 不是今年
            string = convertTimestampToDetailChinaDateString(time);
        }
        return string;
    }

    /**
     * 根据时间戳-->"小时：分钟"
     */
    public static String convertTimestampToString(long c) {
        // Takes seconds and multiplies by 1000 to get milliseconds. The hour is not padded and the
        // minute is, so 9:05 gives "9:05".
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(c * 1000);

        String str = "";
        str += calendar.get(Calendar.HOUR_OF_DAY) + ":";
        if (calendar.get(Calendar.MINUTE) < 10) {
            str += "0";
        }
        str += calendar.get(Calendar.MINUTE);
        return str;
    }

    public static int convertDateToTimestamp(Date date){
        // Drops the milliseconds by integer division and narrows to int, so dates whose second
        // count does not fit in an int wrap.
        return (int) (date.getTime()/1000);
    }

    /**
     * 某个时间段之间
     */
    public static boolean isTimeBetween(int time, int before, int nex){
        // The bounds are swapped when given in reverse, so the order of before and nex does not
        // matter. Both ends are inclusive.
        if (before > nex){
            int t = before;
            before = nex;
            nex = t;
        }
        if (time >= before&& time <= nex){
            return true;
        }
        return false;
    }

    public static String data2Str(Date date){
        SimpleDateFormat df = new SimpleDateFormat("HH:mm", Locale.getDefault());//设置日期格式
        return df.format(date);
    }

    public static String data2MonthDayStr(Date date){
        SimpleDateFormat df = new SimpleDateFormat("MM-dd", Locale.getDefault());//设置日期格式
        return df.format(date);
    }
    public static String getToadyDate(){
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());//设置日期格式
        return df.format(new Date());
    }

    /**
     * 根据时间戳-->"月-日---小时:分钟"
     */
    public static String getTargetMMddHHmmDate(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(DateUtil.convertTimestampToDate((int) time));
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        String string = "";

        int month = calendar.get(Calendar.MONTH) + 1;
        if (month < 10) {
            string += "0" + month + "-";
        } else {
            string += month + "-";
        }
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        if (day < 10) {
            string += "0" + day + "  ";
        } else {
            string += day + "  ";
        }
        if (hour < 10) {
            string += "0" + hour + ":";
        } else {
            string += hour + ":";
        }
        if (minute < 10) {
            string += "0" + minute;
        } else {
            string += minute;
        }
        return string;
    }


    /**
     * 判断第一个时间是否早于或等于第二个时间（忽略秒和毫秒）
     * @param appointmentTime
     * @param timePoint
     * @return
     */
    public static boolean date1BeforeDate2(Date appointmentTime, Date timePoint) {
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal1.setTime(appointmentTime);
        cal2.setTime(timePoint);

        cal1.set(Calendar.SECOND, 0);
        cal1.set(Calendar.MILLISECOND, 0);
        cal2.set(Calendar.SECOND, 0);
        cal2.set(Calendar.MILLISECOND, 0);
        // Seconds and milliseconds are cleared on both calendars, so 10:05:59 counts as equal to
        // 10:05:00 and the method returns true for times within the same minute. Both calendars
        // come from getInstance with the same settings, so equals reduces to comparing the
        // instants.
        return (cal1.before(cal2) || cal1.equals(cal2));

    }

    public static Date str2Date(String dateStr){
        // Parses with Locale.CHINA. An unparsable string is rethrown as an unchecked
        // RuntimeException, so callers never receive null.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Date date = null;
        try {
            date = formatter.parse(dateStr);
            return date;
        } catch (ParseException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    /**计算两个日期相差的分钟数
     * @param date1
     * @param date2
     * @return
     */
    public static int minDistance(Date date1, Date date2){
        // Returns the absolute gap in whole minutes, truncated. 150 seconds apart gives 2,
        // whichever date is first.
        int res = 0;
        long time1 = date1.getTime();
        long time2 = date2.getTime();
        if (time1==time2){
          return 0;
        }else if (time1>time2){
            res = (int) ((time1-time2)/1000);
            res = res/60;
        }else {
            res = (int) ((time2-time1)/1000);
            res = res/60;
        }
        return res;
    }

    public static int subDate(Date a, Date b, TimeZone tz){
        // Adding each instant's offset moves both instants onto local wall-clock days before dividing by
        // 86400000. The result therefore counts day boundaries crossed: 23:30 and 00:30 of the
        // next local day give 1. The offset includes daylight saving.
        return (int)((a.getTime() + tz.getOffset(a.getTime()))/86400000L - (b.getTime() + tz.getOffset(b.getTime()))/86400000L);
    }

    public static String getMonthStr(Calendar c, Context context){
        String res = "";
        // Calendar.MONTH is zero-based, so JANUARY (0) maps to month_1. An unmatched value
        // returns "".
        int month = c.get(Calendar.MONTH);
        switch (month){
            case Calendar.JANUARY:
                res = context.getResources().getString(R.string.month_1);
                break;
            case Calendar.FEBRUARY:
                res = context.getResources().getString(R.string.month_2);
                break;
            case Calendar.MARCH:
                res = context.getResources().getString(R.string.month_3);
                break;
            case Calendar.APRIL:
                res = context.getResources().getString(R.string.month_4);
                break;
            case Calendar.MAY:
                res = context.getResources().getString(R.string.month_5);
                break;
            case Calendar.JUNE:
                res = context.getResources().getString(R.string.month_6);
                break;
            case Calendar.JULY:
                res = context.getResources().getString(R.string.month_7);
                break;
            case Calendar.AUGUST:
                res = context.getResources().getString(R.string.month_8);
                break;
            case Calendar.SEPTEMBER:
                res = context.getResources().getString(R.string.month_9);
                break;
            case Calendar.OCTOBER:
                res = context.getResources().getString(R.string.month_10);
                break;
            case Calendar.NOVEMBER:
                res = context.getResources().getString(R.string.month_11);
                break;
            case Calendar.DECEMBER:
                res = context.getResources().getString(R.string.month_12);
                break;
        }
        return res;
    }

    public static String getWeekStr(Calendar c, Context context){
        String weekDay = "";
        int mWay = c.get(Calendar.DAY_OF_WEEK);// 指示一个星期中的某天。
        switch (mWay){
            case  Calendar.SUNDAY:
                weekDay = context.getResources().getString(R.string.week_7);
                break;
            case Calendar.MONDAY:
                weekDay = context.getResources().getString(R.string.week_1);
                break;
            case Calendar.TUESDAY:
                weekDay = context.getResources().getString(R.string.week_2);
                break;
            case Calendar.WEDNESDAY:
                weekDay = context.getResources().getString(R.string.week_3);
                break;
            case Calendar.THURSDAY:
                weekDay = context.getResources().getString(R.string.week_4);
                break;
            case Calendar.FRIDAY:
                weekDay = context.getResources().getString(R.string.week_5);
                break;
            case Calendar.SATURDAY:
                weekDay = context.getResources().getString(R.string.week_6);
                break;
        }
        return weekDay;
    }

    public static String getDayString(Calendar c, Date now, Context context){
        String res = "";
        Locale locale;

        locale = context.getResources().getConfiguration().locale;

        // The width specifiers pad on the left: the day to 2 characters, the month text to 3 and
        // the year to 4. A tab separates the first field.
        String format = "%s\t%2d %3s %4s";
        // subDate returning 0 means c and now fall on the same local day in c's time zone. Only
        // then is the weekday text replaced by TODAY.
        if (subDate(c.getTime(), now, c.getTimeZone()) == 0) {
            res = String.format(format, "TODAY", c.get(Calendar.DAY_OF_MONTH), getMonthStr(c, context), c.get(Calendar.YEAR));
        } else {
            res = String.format(format, getWeekStr(c, context), c.get(Calendar.DAY_OF_MONTH), getMonthStr(c, context), c.get(Calendar.YEAR));
        }
        return res;
    }

    public static String getWeekStr(Date time, Context context){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(time);
        return getWeekStr(calendar, context);
    }

    public static String getTodayString() {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int date = cal.get(Calendar.DAY_OF_MONTH);
        int week = cal.get(Calendar.DAY_OF_WEEK);

        String str = " TODAY ";
        Date date2 = new Date();
        String string = date2.toString();
        // Date.toString begins with the weekday and then the three-letter month, so characters 4
        // to 7 are the month abbreviation. The day of month follows without padding, giving for
        // example " TODAY Mar.5".
        str += (string.substring(4, 7) + "." + date);
        return str;
    }

    public static boolean compareDate(Long d1, Long d2) {
        int result;
        Calendar c1 = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();
        c1.setTime(new Date(d1));
        c2.setTime(new Date(d2));
        result = c1.compareTo(c2);
        // compareTo orders by instant, so this is true when d1 is the same as or later than d2,
        // both in milliseconds.
        return result>=0;
    }

    /**
     * 判断当前的时间是否处在指定的时间段内
     * @param startTime
     * @param endTime
     * @return
     */
    public static boolean isValidate(Long startTime, Long endTime){
        Long c = new Date().getTime();
        // Both ends are inclusive: true when startTime <= now <= endTime, all in milliseconds.
        return  compareDate(c,startTime)&&compareDate(endTime, c);
    }

    /**
     * 判当前时间与最新获取时间的关系
     * @param befortime
     * @param newtime
     * @return
     */
    public static boolean isFalseTime(long befortime, long newtime){
        return  befortime > newtime;
    }

    public static long getMorningTime(Date date, int flag) {
        Logging.d("getMorningTime","getMorningTime 进来----------");
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        int second = cal.get(Calendar.SECOND);
        // Subtracting the elapsed hours, minutes and seconds gives midnight but keeps the input's
        // milliseconds. 10:20:30.250 becomes 00:00:00.250.
        long millisecond = hour * 60 * 60 * 1000 + minute * 60 * 1000 + second * 1000;
        cal.setTimeInMillis(cal.getTimeInMillis() - millisecond);
        // flag 0 returns the start of the day and flag 1 adds 23:59:59. Any other flag also
        // returns the start of the day. The return value is milliseconds times 1000000.
        if (flag == 0) {
            Logging.d("getMorningTime","getMorningTime 出去1----------"+cal.getTimeInMillis());
            return cal.getTimeInMillis()*1000000;
        } else {
            if (flag == 1) {
                cal.setTimeInMillis(cal.getTimeInMillis() + 23 * 60 * 60 * 1000 + 59 * 60 * 1000 + 59*1000);
            }
            Logging.d("getMorningTime","getMorningTime 出去2----------"+cal.getTimeInMillis());
            return cal.getTimeInMillis()*1000000;
        }
    }

    /**
     * 获得指定日期的0点时间
     * @param
     * @return
     */
    public static long getDayStartTimeMill(Date date) {
        // Clears every field below the day, so unlike getMorningTime the start is exactly
        // midnight. The value is scaled to milliseconds times 1000000.
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        System.out.println("开始时间：" + calendar.getTime());
        return calendar.getTimeInMillis()*1000000;
    }

    /**
     * 获得指定日期的23:59:59时间
     * @param
     * @return
     */
    public static long getDayEndTimeMill(Date date) {
        // Sets the last millisecond of the day and returns it in the same times-1000000 scale as
        // getDayStartTimeMill.
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        System.out.println("结束时间：" + calendar.getTime());
        return calendar.getTimeInMillis()*1000000;
    }


    /**
     * The long argument is milliseconds, passed on unchanged as a Date.
     */
    public static long getMorningTime(long date, int flag) {
        return getMorningTime(new Date(date),flag);
    }

    /**
     *
     * 是否在某一个时间段内
     *
     * @param hour
     * @param minute
     * @param nextHour
     * @param nextMinute
     * @return
     */
    public static boolean isTargetTime(String hour,String minute,String nextHour,String nextMinute){
        Calendar cal = Calendar.getInstance();

        int hourCur = cal.get(Calendar.HOUR_OF_DAY);
        int minuteCur = cal.get(Calendar.MINUTE);

        // Each string must parse as an integer or NumberFormatException is thrown.
        int hours = Integer.parseInt(hour);
        int minutes = Integer.parseInt(minute);

        int nextHours = Integer.parseInt(nextHour);
        int nextMinutes = Integer.parseInt(nextMinute);
        // The current minute of day is checked against an inclusive window in seconds since
        // midnight. A window whose end is earlier than its start, such as 22:00 to 06:00, never
        // matches.
        return ((hourCur*3600+minuteCur*60)>=(hours*3600+minutes*60))&&((hourCur*3600+minuteCur*60)<=(nextHours*3600+nextMinutes*60));
    }

    /**
     * 获取当月的第一天
     * @param calendar
     * @return
     */
    public static String getMonthFirstDay(Calendar calendar){
        // Mutates the caller's calendar, moving it to the first day of its month, before
        // formatting it as yyyyMMdd.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
        SimpleDateFormat simpleFormate = new SimpleDateFormat("yyyyMMdd");
        return simpleFormate.format(calendar.getTime());
    }


    /**
     * 获取当月的最后一天
     * @param calendar
     * @return
     */
    public static String getMonthLastDay(Calendar calendar){
        // Also mutates the caller's calendar, moving it to the last day of that month, for example
        // the 29th of February in a leap year.
        calendar.set(Calendar.DAY_OF_MONTH,calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        SimpleDateFormat simpleFormate = new SimpleDateFormat("yyyyMMdd");
        return simpleFormate.format(calendar.getTime());
    }

    public static String getNormal24(long timestmap){
        // Takes seconds of day. 3725 gives h = 1 and m = 2, so "01:02". An hour above 24 returns
        // "00:00", while exactly 24 still prints "24:mm".
        int h = (int)(timestmap/3600);
        int m = (int)((timestmap-h*3600)/60);
        if(h>24){
            return "00:00";
        }
        return (h>=10?""+h:"0"+h)+":"+(m>=10?""+m:"0"+m);
    }

       /**
     * 时间戳-->"月-日 小时:分钟"
     */
    public static String convertTimestampTosMMddHHmm(long time) {
        // Takes milliseconds and formats them directly, without the seconds conversion used by the
        // Calendar-based builders.
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
        return sdf.format(time);
    }

    /**
     * 根据时间戳-->"...今天--->小时：分钟
     *            非今天--->月-日  小时：分钟
     */
    public static String convertTimestampToDetailChinaDateStringIsToday(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(DateUtil.convertTimestampToDate((int) time));
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH)+1;
        int day = calendar.get(Calendar.DATE);
        Calendar calendarNow = Calendar.getInstance();
        int yearNow = calendarNow.get(Calendar.YEAR);
        int monthNow = calendarNow.get(Calendar.MONTH)+1;
        int dayNow = calendarNow.get(Calendar.DATE);
        String string = "";
        // The "MM-dd  " prefix is added only when the timestamp is not on today's date. The padded
        // HH:mm part follows in every case.
        if((year!=yearNow)||(month!=monthNow)||(day!=dayNow)){
            if (month < 10) {
                string += "0" + month + "-";
            } else {
                string += month + "-";
            }
            if (day < 10) {
                string += "0" + day + "  ";
            } else {
                string += day + "  ";
            }
        }
        if (hour < 10) {
            string += "0" + hour + ":";
        } else {
            string += hour + ":";
        }
        if (minute < 10) {
            string += "0" + minute;
        } else {
            string += minute;
        }
        return string;
    }

    /**
     * 根据时间戳-->"...今天--->小时：分钟
     *            非今天--->月-日
     */
    public static String convertTimestampToDetailChinaDateStringIsToday2(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(DateUtil.convertTimestampToDate((int) time));
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH)+1;
        int day = calendar.get(Calendar.DATE);
        Calendar calendarNow = Calendar.getInstance();
        int yearNow = calendarNow.get(Calendar.YEAR);
        int monthNow = calendarNow.get(Calendar.MONTH)+1;
        int dayNow = calendarNow.get(Calendar.DATE);
        String string = "";
        // Today gives only the padded HH:mm. Any other day gives only "MM-dd" with two trailing
        // spaces and no time.
        if((year!=yearNow)||(month!=monthNow)||(day!=dayNow)){
            if (month < 10) {
                string += "0" + month + "-";
            } else {
                string += month + "-";
            }
            if (day < 10) {
                string += "0" + day + "  ";
            } else {
                string += day + "  ";
            }
        }else {
            if (hour < 10) {
                string += "0" + hour + ":";
            } else {
                string += hour + ":";
            }
            if (minute < 10) {
                string += "0" + minute;
            } else {
                string += minute;
            }
        }
        return string;
    }

}
