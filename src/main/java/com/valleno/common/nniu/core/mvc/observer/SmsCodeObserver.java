/*
 * Listener for two SMS steps: requesting a phone code, reported with plain messages, and
 * exchanging that code for a token, whose success delivers an SmsCheckResultEntity and whose
 * failure adds a numeric error code.
 */
package com.valleno.common.nniu.core.mvc.observer;

import com.valleno.domain.dto.user.signup.SmsCheckResultEntity;

public interface SmsCodeObserver {
    void onFetchPhoneCodeSuccess(String message);

    void onFetchPhoneCodeFailed(String message);

    /**
     * 通过手机短信验证码去获取token的观察者
     */
    void onFetchTokenSuccess(SmsCheckResultEntity smsCheckResultEntity);

    /**
     * 通过手机短信验证码去获取token失败的观察者
     *
     * @param errorCode
     * @param msg
     */
    void onFetchTokenFailed(int errorCode, String msg);
}
