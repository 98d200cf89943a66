/*
 * Formats a float as a two-decimal percentage: 0.1234f times 100 gives "12.34%".
 */
package com.sz.strategy.helper;

import java.text.DecimalFormat;

public class FormatDataHelper {

    public static String formatFloat(float data) {
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        return decimalFormat.format(data * 100) + "%";
    }
}
