package com.valleno.baseplatform.coreui.wheelpicker.widgets;

/**
 * Wheel area picker interface
 *
 */
public interface IWheelAreaPicker {

    /**
     * Gets the selected province.
     *
     * @return Selected province.
     */
    String getProvince();

    /**
     * Gets the selected city.
     *
     * @return Selected city.
     */
    String getCity();

    /**
     * Gets the selected area.
     *
     * @return Selected area.
     */
    String getArea();
    /**
     * Hide the area section.
     */
    void hideArea();
}
