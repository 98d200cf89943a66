/*
 * Converts between pixels and dip or sp using the system display density, rounding to the nearest
 * pixel.
 */
package com.jalrovel.util;

import android.content.res.Resources;

/**
 * Class containing some static utility methods.
 */
public class DisplayUtils {
    public static final float DENSITY = Resources.getSystem().getDisplayMetrics().density;

    public static int pixelToDip(int pixel) {
        return (int) (pixel / DENSITY + 0.5f);
    }

    public static int dipToPixel(int dip) {
        return (int) (dip * DENSITY + 0.5f);
    }

    /**
     * Uses the display density, not a font scale, so it gives the same result as dipToPixel.
     */
    public static int sp2px(float spValue) {
        return (int) (spValue * DENSITY + 0.5f);
    }
}
