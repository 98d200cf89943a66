/*
 * Turns a day-of-week number into its short name in the default locale by setting that field on
 * the Calendar given to the constructor.
 */
package com.valleno.baseplatform.coreui.materialcalendarview.format;

import java.util.Calendar;
import java.util.Locale;

/**
 * 用 Calendar 的星期简称（如"周一"）
 */
public class CalendarWeekDayFormatter implements WeekDayFormatter {

    private final Calendar calendar;

    public CalendarWeekDayFormatter(Calendar calendar) {
        this.calendar = calendar;
    }

    @Override
    public CharSequence format(int dayOfWeek) {
        // This changes the caller's Calendar in place. dayOfWeek uses Calendar's numbering, e.g.
        // Calendar.MONDAY is 2.
        calendar.set(Calendar.DAY_OF_WEEK, dayOfWeek);
        return calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());
    }
}
