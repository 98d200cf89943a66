/*
 * Callback interface a calendar widget uses to report that a day has been selected or deselected.
 */
package com.valleno.baseplatform.coreui.materialcalendarview;

import android.support.annotation.NonNull;

/**
 * 日历中选中了一天
 */
public interface OnDateSelectedListener {

    void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected);
}
