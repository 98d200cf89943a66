package com.valleno.baseplatform.coreui.wheelpicker.widgets;

/**
 * Wheel month picker interface
 *
 */
public interface IWheelMonthPicker {

    /**
     * Set selected month
     */
    void setSelectedMonth(int month);
    /**
     * Get current month.
     *
     * @return The month of selected.
     */
    int getSelectedMonth();

    /**
     * Get today.
     *
     * @return Today.
     */
    int getCurrentMonth();

}
