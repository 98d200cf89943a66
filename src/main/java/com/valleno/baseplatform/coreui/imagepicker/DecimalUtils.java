package com.valleno.baseplatform.coreui.imagepicker;

import java.math.BigInteger;
import java.text.DecimalFormat;
import java.util.regex.Pattern;

public class DecimalUtils {

    /**
     * 格式化金额
     * @param moneyNumber 金额
     * @param IntegerFormats 整数格式
     * @param floatFormats 小数格式
     * @return 格式化后的字符串
     */
    public static String moneyFormat(double moneyNumber,
                                     String IntegerFormats,String floatFormats) {

        DecimalFormat df = null;
        // String.valueOf yields a dot for any finite double, so the choice rests on the fraction
        // digits: 12.5 gives "12.5" and floatFormats, 12.0 gives "12.0" and IntegerFormats.
        if (isDouble(String.valueOf(moneyNumber)) && isGreaterThanZero(String.valueOf(moneyNumber))) {
            df = new DecimalFormat(floatFormats);
        } else {
            df = new DecimalFormat(IntegerFormats);
        }

        return df.format(moneyNumber);
    }

    /**
     * 判断小数部分是否大于0
     * @param d 数字字符串
     * @return 小数部分大于0时为true
     */
    public static boolean isGreaterThanZero(String d){
        try{
            // Parses the text after the first dot. A string with no dot throws here, which yields
            // false.
            if (Double.parseDouble(d.split("\\.")[1])>0){
                return true;
            }
            return false;
        }catch (Exception e){
            return false;
        }

    }



    /**
     * 判断是否为整形
     * @param str 字符串
     * @return 是整形时为true
     */
    private static boolean isInteger(String str) {
        boolean result = false;
        if (str != null && !"".equals(str)) {
            Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
            result = pattern.matcher(str).matches();
        }
        return result;
    }

    /**
     * 判断是否为浮点型
     * @param str 字符串
     * @return 含有小数点时为true
     */
    private static boolean isDouble(String str) {
        boolean isDecimal = false;
        if(str.contains(".")){
            isDecimal = true;
        }
        return isDecimal;
    }

    /**
     * 格式化数据
     * @param number 数字
     * @param formats 格式为"#,###"
     * @return 格式化后的字符串
     */
    public static String numberFormat(long number , String formats){

        DecimalFormat df = new DecimalFormat(formats);
        return df.format(number);
    }

    public static String doubleNumberFormat(double number , String formats){

        DecimalFormat df = new DecimalFormat(formats);
        return df.format(number);
    }

    public static boolean isFloatCanTransInt(String number){
        // With no dot, the string is a whole number and gives true. A fraction that is not numeric
        // throws NumberFormatException. E.g. "3.00" gives true, "3.05" gives false.
        String decimalStr = number.indexOf(".") < 0 ? "0" : number.substring(number.indexOf(".") + 1);

        return new BigInteger(decimalStr).signum() <= 0;

    }


}
