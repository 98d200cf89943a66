/*
 * Response wrapper pairing an integer code with an ImgVerification payload. Both are filled only
 * through setters, so code is zero and data is null until then.
 */
package com.valleno.domain.dto.user.signup;

import java.io.Serializable;

/**
 * 用于接收验证码
 *
 */
public class ImgVerificationCodeEntity implements Serializable {

    private int code;
    private ImgVerification data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ImgVerification getData() {
        return data;
    }

    public void setData(ImgVerification data) {
        this.data = data;
    }
}
