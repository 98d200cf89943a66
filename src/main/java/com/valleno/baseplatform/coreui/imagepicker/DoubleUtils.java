/*
 * Treats two doubles as equal when they differ by under 1e-06.
 */
package com.valleno.baseplatform.coreui.imagepicker;

public class DoubleUtils {
    public static boolean equal(double a, double b) {
        return a - b > -1e-06 && a - b < 1e-06;
    }
}
