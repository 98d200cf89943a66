/*
 * Masks personal text for display by replacing the middle of an email local part, an
 * eleven-character phone number or a name with stars. Input that fails a method's check returns an
 * empty string, and null input throws NullPointerException at the first length call.
 */
package com.valleno.baseplatform.coreui.util;

public class CoreTextUitl {

    /**
     * 邮箱 中间使用*号替换
     */
    public static String eamilHiddenMiddle(String email) {
        String mEmail = "";
        if (email.length() != 0) {

            if (email.indexOf("@") > 0) {
                String prefix = email.substring(0, email.indexOf("@"));
                String suffix = email.substring(email.indexOf("@"), email.length());

                if (prefix.length() < 4) {
                    mEmail = prefix.charAt(0) + "***" + suffix;
                } else {
                    mEmail = prefix.substring(0, 3) + "***" + suffix;
                }
            }
        }

        return mEmail;
    }


    /**
     * 将电话号码的中间四位数字使用**** 代替
     */
    public static String mobilePhoneHiddenMiddle(String mobilePhone) {
        String mMobliePhone = "";
        // Only the length is checked, so "13812345678" gives "138****5678".
        if (mobilePhone.length() == 11) {
            String head = mobilePhone.substring(0, 3);
            String tail = mobilePhone.substring(mobilePhone.length() - 4, mobilePhone.length());
            mMobliePhone = head + "****" + tail;
        }
        return mMobliePhone;
    }

    /**
     * 姓名 中间使用*号代替
     */

    public static String realNameHiddenMiddle(String name){
        String mName="";
        if (!"".equals(name)){
            // "李四" gives "李*", and "张三丰" gives "张*丰".
            if (name.length()<=2){
                String head = name.substring(0,1);
                mName = head+"*";
            }else {
                String head = name.substring(0,1);
                String tail = name.substring(name.length()-1,name.length());
                mName = head+"*"+tail;
            }
        }
        return mName;
    }

}
