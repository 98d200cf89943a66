/*
 * The single place where the calendar code gets a Calendar, in the default zone and locale.
 */
package com.valleno.baseplatform.coreui.materialcalendarview;

import java.util.Calendar;

/**
 * 日历工具
 */
public class CalendarUtils {

    /**
     * 当前时刻的新 Calendar
     */
    public static Calendar getInstance() {
        return Calendar.getInstance();
    }
}
