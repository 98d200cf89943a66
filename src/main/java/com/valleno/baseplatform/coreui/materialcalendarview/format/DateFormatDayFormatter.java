/*
 * Labels a calendar cell with the plain day-of-month number, e.g. a CalendarDay on the 7th gives
 * "7".
 */
package com.valleno.baseplatform.coreui.materialcalendarview.format;

import android.support.annotation.NonNull;

import com.valleno.baseplatform.coreui.materialcalendarview.CalendarDay;

/**
 * 日期格子显示几号
 */
public class DateFormatDayFormatter implements DayFormatter {

    @NonNull
    @Override
    public String format(@NonNull CalendarDay day) {
        return String.valueOf(day.getDay());
    }
}
