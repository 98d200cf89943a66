/*
 * Carries the mobile number, SMS code, third-party token and login type sent to bind a phone after
 * a third-party login.
 */
package com.valleno.accountmanager.request;

/**
 * 第三方登录后绑定手机号的请求，sns_type：1 QQ，2 新浪，3 微信
 */
public class BindPhoneNumRequest {

    private String mobile;
    private String sms_code;
    private String access_token;
    /**
     * Left at 0 when never set, which matches none of the three listed types.
     */
    private int sns_type;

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

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public int getSns_type() {
        return sns_type;
    }

    public void setSns_type(int sns_type) {
        this.sns_type = sns_type;
    }
}
