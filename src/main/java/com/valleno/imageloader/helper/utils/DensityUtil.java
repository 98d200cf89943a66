/*
 * Reads the current screen size and converts dp to pixels. Each call looks up the display metrics
 * of the given context's resources, and nothing is kept between calls.
 */
package com.valleno.imageloader.helper.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size and dp conversion for image layout.
 */
public final class DensityUtil {

    private DensityUtil() {
    }

    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDisplayHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Adding 0.5 before the int cast rounds non-negative results to the nearest pixel: 10 dp at
     * density 2.75 is 27.5, plus 0.5 gives 28.0, so 28.
     */
    public static int dipToPixels(Context context, float dip) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) (dip * metrics.density + 0.5f);
    }
}
