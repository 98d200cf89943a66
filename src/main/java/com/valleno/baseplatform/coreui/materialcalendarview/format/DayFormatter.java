package com.valleno.baseplatform.coreui.materialcalendarview.format;

import android.support.annotation.NonNull;

import com.valleno.baseplatform.coreui.materialcalendarview.CalendarDay;

/**
 * Defines the format of text in calendar day views
 */
public interface DayFormatter {

    /**
     * Format the text of a day
     *
     * @param day the day to format
     * @return a String representing day. Cannot return null.
     */
    @NonNull
    String format(@NonNull CalendarDay day);

    /**
     * Interface fields are implicitly public static final, so every calendar that uses the default
     * shares this one instance.
     */
    DayFormatter DEFAULT = new DateFormatDayFormatter();

}
