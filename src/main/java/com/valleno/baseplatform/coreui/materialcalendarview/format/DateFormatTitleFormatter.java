/*
 * Formats a calendar page's header title by passing the day's date to one shared DateFormat. The
 * default pattern "LLLL yyyy" gives the full stand-alone month name and the four-digit year in the
 * device's default locale.
 */
package com.valleno.baseplatform.coreui.materialcalendarview.format;

import com.valleno.baseplatform.coreui.materialcalendarview.CalendarDay;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Title formatter that is backed by {@link SimpleDateFormat}
 */
public class DateFormatTitleFormatter implements TitleFormatter {

    private final DateFormat dateFormat;

    public DateFormatTitleFormatter() {
        this(new SimpleDateFormat("LLLL yyyy", Locale.getDefault()));
    }

    public DateFormatTitleFormatter(DateFormat format) {
        dateFormat = format;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public CharSequence format(CalendarDay day) {
        return dateFormat.format(day.getDate());
    }
}
