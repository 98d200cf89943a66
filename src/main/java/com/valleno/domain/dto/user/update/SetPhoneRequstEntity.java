/*
 * Bundles mobile, code and token strings: the fields of SmsCheckEntity plus a token, though it is
 * a separate type that does not extend it.
 */
package com.valleno.domain.dto.user.update;

import java.io.Serializable;

public class SetPhoneRequstEntity implements Serializable {
    private String mobile;
    private String code;
    private String token;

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

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
