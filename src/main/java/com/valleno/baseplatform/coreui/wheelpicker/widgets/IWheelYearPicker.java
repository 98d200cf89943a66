package com.valleno.baseplatform.coreui.wheelpicker.widgets;

/**
 * Wheel year picker interface
 *
 */
public interface IWheelYearPicker {

    /**
     * Get selected year.
     *
     * @return The year of selected.
     */
    int getSelectedYear();

    /**
     * Set selected year.
     */
    void setSelectedYear(int year);

    /**
     * Get start year.
     *
     * @return The start year of wheel.
     */
    int getYearStart();

    /**
     * Set start year.
     *
     * @param yearStart The start year of wheel.
     */
    void setYearStart(int yearStart);

    /**
     * Get end year.
     *
     * @return The end year of wheel.
     */
    int getYearEnd();

    /**
     * Set end year.
     *
     * @param yearEnd The end year of wheel.
     */
    void setYearEnd(int yearEnd);

    /**
     * Get today.
     *
     * @return Today.
     */
    int getCurrentYear();

    /**
     * Set year frame
     *
     * @param startYear Start.
     * @param endYear   End.
     */
    void setYearFrame(int startYear, int endYear);
}
