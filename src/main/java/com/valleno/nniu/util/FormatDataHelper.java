/*
 * Turns a fraction into a two-decimal percent string: 0.05f becomes 5 and shows as "5.00%".
 */
package com.valleno.nniu.util;

import java.text.DecimalFormat;

public class FormatDataHelper {

    public static String formatFloat(float data) {
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        String   str_price=   decimalFormat.format(data*100);
        str_price = str_price + "%";
        return str_price;
    }
}
