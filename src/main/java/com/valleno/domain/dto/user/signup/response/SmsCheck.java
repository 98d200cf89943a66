/*
 * Holds one token string; SmsCodeResultEntity carries it as its data.
 */
package com.valleno.domain.dto.user.signup.response;

import java.io.Serializable;

public class SmsCheck implements Serializable {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
