/*
 * Extends BaseResultEntity with data of type SmsCheck from the response package, whose one field
 * is a token string.
 */
package com.valleno.domain.dto.user.signup.request;

import com.valleno.domain.dto.BaseResultEntity;
import com.valleno.domain.dto.user.signup.response.SmsCheck;

import java.io.Serializable;

public class SmsCodeResultEntity extends BaseResultEntity implements Serializable {
    private SmsCheck data;

    public SmsCheck getData() {
        return data;
    }

    public void setData(SmsCheck data) {
        this.data = data;
    }
}
