/*
 * Receives the year, month and day picked in a calendar popup.
 */
package com.valleno.baseplatform.coreui.popupwindow.callback;

/**
 * 获取日期选择回调
 */
public interface CalendarSelectListener {

    void onSelectDate(int year, int month, int day);
}
