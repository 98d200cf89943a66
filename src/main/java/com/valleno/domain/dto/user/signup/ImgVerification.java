/*
 * Carries one captcha string, written and read through its setter and getter.
 */
package com.valleno.domain.dto.user.signup;

/**
 * 用于接收验证码
 *
 */
public class ImgVerification {

    private String captcha;//验证码

    public void setCaptcha(String captcha)
    {
        this.captcha = captcha;
    }
    public String getCaptcha()
    {
        return captcha;
    }

}
