package com.valleno.baseplatform.coreui.materialcalendarview.format;

import com.valleno.baseplatform.coreui.materialcalendarview.CalendarDay;

/**
 * Defines the format of the calendar header title
 */
public interface TitleFormatter {

    /**
     * @param day represents <i>any</i> day in a month to be displayed
     * @return The CharSequence to be used as the title in the header of a calendar page.
     */
    CharSequence format(CalendarDay day);
}
