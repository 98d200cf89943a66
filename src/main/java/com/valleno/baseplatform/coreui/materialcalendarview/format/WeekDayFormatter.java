package com.valleno.baseplatform.coreui.materialcalendarview.format;

import com.valleno.baseplatform.coreui.materialcalendarview.CalendarUtils;

/**
 * Defines how week day labels are shown in the widget
 */
public interface WeekDayFormatter {

    /**
     * Format day of week name. Calendar.SUNDAY, Calendar.MONDAY, etc.
     *
     * @param dayOfWeek A Calendar day of week constant
     * @return Should not be null
     */
    CharSequence format(int dayOfWeek);

    /**
     * Default formatter
     */
    WeekDayFormatter DEFAULT = new CalendarWeekDayFormatter(CalendarUtils.getInstance());
}
