/*
 * Carries the fields of an SMS code request as plain properties with getters and setters.
 */
package com.valleno.accountmanager.modal;

/**
 * 发送短信验证码的请求：手机号、授权码、短信类型（SmsGetLogic 的 TYPE_* 常量）
 */
public class SmsRequest {

    private String mobile;
    private String auth_code;
    /**
     * Left at 0 when never set.
     */
    private int type;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAuth_code() {
        return auth_code;
    }

    public void setAuth_code(String auth_code) {
        this.auth_code = auth_code;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
