/*
 * Holds the JSON result of sending an SMS: an integer code and an SmsCheck payload. Both are set
 * only through setters, so code stays zero and data stays null until then.
 */
package com.valleno.domain.dto.user.signup;

import com.valleno.domain.dto.user.signup.response.SmsCheck;

import java.io.Serializable;

/**
 * 短信发送  接收json结果
 */
public class SmsCheckResultEntity implements Serializable {

    private int code;
    private SmsCheck data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public SmsCheck getData() {
        return data;
    }

    public void setData(SmsCheck data) {
        this.data = data;
    }
}
