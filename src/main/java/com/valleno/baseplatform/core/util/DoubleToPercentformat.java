package com.valleno.baseplatform.core.util;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class DoubleToPercentformat {

    /**
     * @Description: 将一个浮点数，根据指定位数格式化为百分比形式
     * @param num
     *            Double类型数字
     * @param IntegerDigits
     *            未使用
     * @param FractionDigits
     *            小数点后最少保留几位
     * @return
     */
    public static String getPercentFormat(double num, int IntegerDigits,
                                          int FractionDigits) {
        NumberFormat nf = NumberFormat.getPercentInstance(Locale.US);
        nf.setMinimumFractionDigits(FractionDigits);// 小数点后保留几位
        // The input is a ratio: 0.1234 with FractionDigits 2 gives "12.34%". Grouping commas are
        // stripped, so 123.45 with 0 gives "12345%".
        return nf.format(num).replaceAll(",", "");
    }

    /**
     * 格式化为保留两位小数的字符串
     *
     * @param num
     * @return String
     */
    public static String getDecimalFormat00(double num) {
        // Always two decimals with at least one integer digit, so 0.5 gives "0.50".
        DecimalFormat df = new DecimalFormat("#0.00");
        return df.format(num);

    }
}
