/*
 * Holds a single mobile string, null until set, with no other fields.
 */
package com.valleno.domain.dto.user.signup;

import java.io.Serializable;

public class SmsResendRequestEntity implements Serializable {
    private String mobile;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
