/*
 * Carries three strings, mobile, sms_code and push_msg, as a mutable bean that is filled either by
 * the three-argument constructor in that order or one value at a time through the setters, with no
 * checks on any value.
 */
package com.valleno.accountmanager.request;

public class QuickSignInRequest {
    private String mobile;
    private String sms_code;
    private String push_msg;

    public QuickSignInRequest(String mobile, String sms_code, String push_msg) {
        this.mobile = mobile;
        this.sms_code = sms_code;
        this.push_msg = push_msg;
    }

    /**
     * All three fields start null when this constructor is used.
     */
    public QuickSignInRequest() {

    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSms_code() {
        return sms_code;
    }

    public void setSms_code(String sms_code) {
        this.sms_code = sms_code;
    }

    public String getPush_msg() {
        return push_msg;
    }

    public void setPush_msg(String push_msg) {
        this.push_msg = push_msg;
    }

    @Override
    public String toString() {
        return "QuickSignInRequest{" +
                "mobile='" + mobile + '\'' +
                ", sms_code='" + sms_code + '\'' +
                ", push_msg='" + push_msg + '\'' +
                '}';
    }
}
