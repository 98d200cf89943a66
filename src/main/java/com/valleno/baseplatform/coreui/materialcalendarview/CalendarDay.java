/*
 * Value type for one calendar day, stored as year, zero-based month and day of month. Equality and
 * hashing use all three fields, so instances can be compared and used as keys. Conversion to
 * Calendar or Date gives local midnight of that day.
 */
package com.valleno.baseplatform.coreui.materialcalendarview;

import android.support.annotation.NonNull;

import java.util.Calendar;
import java.util.Date;

/**
 * 日历中的一天；月份与 Calendar 相同，从 0 开始
 */
public final class CalendarDay {

    private final int year;
    private final int month;
    private final int day;

    /**
     * No validation is done. Out-of-range fields are kept as given, and the lenient Calendar in
     * getCalendar rolls them into neighbouring months.
     */
    private CalendarDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @NonNull
    public static CalendarDay from(int year, int month, int day) {
        return new CalendarDay(year, month, day);
    }

    @NonNull
    public static CalendarDay from(@NonNull Calendar calendar) {
        return new CalendarDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    @NonNull
    public static CalendarDay today() {
        return from(CalendarUtils.getInstance());
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /**
     * clear zeroes the time fields, so the result is local midnight and the same day always gives
     * the same instant.
     */
    @NonNull
    public Calendar getCalendar() {
        Calendar calendar = CalendarUtils.getInstance();
        calendar.clear();
        calendar.set(year, month, day);
        return calendar;
    }

    @NonNull
    public Date getDate() {
        return getCalendar().getTime();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CalendarDay)) {
            return false;
        }
        CalendarDay other = (CalendarDay) o;
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        // Equal days give equal hashes. For months 0 to 11 and days 1 to 31, month*100+day stays
        // below 10000, so different days in any year never collide.
        return (year * 10000) + (month * 100) + day;
    }

    @Override
    public String toString() {
        // The month printed is the zero-based value.
        return "CalendarDay{" + year + "-" + month + "-" + day + "}";
    }
}
