/*
 * Gathers a mobile number, a password, an int type and a captcha_code string. type is the only
 * primitive field, so it reads 0 when unset while the three strings read null.
 */
package com.valleno.domain.dto.user.signup;

import java.io.Serializable;

public class SmsRequestEntity implements Serializable {
    private String mobile;
    private String password;
    private int type;
    private String captcha_code;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCaptcha_code() {
        return captcha_code;
    }

    public void setCaptcha_code(String captcha_code) {
        this.captcha_code = captcha_code;
    }
}
