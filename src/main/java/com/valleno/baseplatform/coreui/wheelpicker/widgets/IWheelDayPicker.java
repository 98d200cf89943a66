package com.valleno.baseplatform.coreui.wheelpicker.widgets;

/**
 * Wheel day picker interface
 *
 */
public interface IWheelDayPicker {

    /**
     * Get current year.
     *
     * @return The current year.
     */
    int getYear();

    void setYear(int year);

    /**
     * Get current month.
     *
     * @return The current month.
     */
    int getMonth();

    void setMonth(int month);

    /**
     * Sets year and month in one call instead of two separate setters.
     */
    void setYearAndMonth(int year, int month);

    /**
     * Set current day.
     */
    void setSelectedDay(int day);

    /**
     * Get current day.
     *
     * @return The current day.
     */
    int getSelectedDay();


    /**
     * Get today.
     *
     * @return Today.
     */
    int getCurrentDay();
}
