package com.jalrovel.util;

import android.content.Context;
import android.widget.Toast;

import java.util.Locale;

/**
 * Number formatting for quote screens and charts, and a short toast. Prices keep two decimals;
 * volumes and amounts switch to 万 (ten thousand) and 亿 (hundred million) units as they grow.
 */
public class UIHelper {

    private static final String EMPTY = "--";

    /**
     * Two decimals, e.g. 12.345 gives "12.35".
     */
    public static String formatPrice(double price) {
        if (Double.isNaN(price) || Double.isInfinite(price)) {
            return EMPTY;
        }
        return String.format(Locale.US, "%.2f", price);
    }

    /**
     * Two decimals, for prices shown in quote headers and chart labels.
     */
    public static String formatPrice2(double price) {
        return formatPrice(price);
    }

    /**
     * A tick price: three decimals below 1 (funds), two otherwise.
     */
    public static String formatPriceN(double price) {
        if (Double.isNaN(price) || Double.isInfinite(price)) {
            return EMPTY;
        }
        return String.format(Locale.US, Math.abs(price) < 1 ? "%.3f" : "%.2f", price);
    }

    /**
     * A fund-flow amount in yuan, shown in 万 or 亿.
     */
    public static String formatPricexf(double amount) {
        return formatVolumn(amount);
    }

    /**
     * Plain below 10000, then "x.xx万" and "x.xx亿", e.g. 123456 gives "12.35万".
     */
    public static String formatVolumn(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return EMPTY;
        }
        double abs = Math.abs(value);
        if (abs >= 100000000d) {
            return String.format(Locale.US, "%.2f亿", value / 100000000d);
        } else if (abs >= 10000d) {
            return String.format(Locale.US, "%.2f万", value / 10000d);
        }
        return String.format(Locale.US, "%.2f", value);
    }

    /**
     * A whole-number volume: plain below 10000, then "x.xx万" and "x.xx亿".
     */
    public static String formatIntVolumn(long value) {
        if (Math.abs(value) < 10000L) {
            return String.valueOf(value);
        }
        return formatVolumn(value);
    }

    /**
     * A volume in a ranking list (shares), shown in 手 units of 100 with 万/亿 above 10000 lots.
     */
    public static String formatMAVolumn(double value) {
        return formatVolumn(value / 100d);
    }

    /**
     * Two decimals.
     */
    public static String formatdouble(double value) {
        return formatPrice(value);
    }

    /**
     * An amount already counted in 万, with two decimals and no unit (the callers add "万").
     */
    public static String formatdoubleByWan(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return EMPTY;
        }
        return String.format(Locale.US, "%.2f", value);
    }

    /**
     * A ratio as a percentage with two decimals, e.g. 0.05 gives "5.00%".
     */
    public static String formatFloat(double ratio) {
        if (Double.isNaN(ratio) || Double.isInfinite(ratio)) {
            return EMPTY;
        }
        return String.format(Locale.US, "%.2f%%", ratio * 100d);
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
