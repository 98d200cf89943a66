/*
 * Holds four strings, sms_code, mobile, passwd and push_msg, as a mutable bean; the four-argument
 * constructor takes them in that order, the empty one leaves them all null, and toString lists
 * them in the same order.
 */
package com.valleno.accountmanager.request;

public class RegisterRequest {
    private String sms_code;
    private String mobile;
    private String passwd;


    public RegisterRequest() {
    }

    public RegisterRequest(String sms_code, String mobile, String passwd, String push_msg) {
        this.sms_code = sms_code;
        this.mobile = mobile;
        this.passwd = passwd;
        this.push_msg = push_msg;

    }

    /**
     * Declared below the constructors, but it is an ordinary instance field like the other three,
     * because Java field initialization does not depend on where the field sits in the class.
     */
    private String push_msg;

    public String getSms_code() {
        return sms_code;
    }

    public void setSms_code(String sms_code) {
        this.sms_code = sms_code;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPasswd() {
        return passwd;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public String getPush_msg() {
        return push_msg;
    }

    public void setPush_msg(String push_msg) {
        this.push_msg = push_msg;
    }

    @Override
    public String toString() {
        return "RegisterRequest{" +
                "sms_code='" + sms_code + '\'' +
                ", mobile='" + mobile + '\'' +
                ", passwd='" + passwd + '\'' +
                ", push_msg='" + push_msg + '\'' +
                '}';
    }
}
