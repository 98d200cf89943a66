/*
 * Pairs a mobile string with a code string; both are kept as plain text, so leading zeros or a
 * plus sign are preserved.
 */
package com.valleno.domain.dto.user.signup;

import java.io.Serializable;

public class SmsCheckEntity implements Serializable {
    private String mobile;
    private String code;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
