/*
 * Success-only sign-up callbacks: an image verification code entity, and an SMS check result
 * entity; no failure methods.
 */
package com.valleno.nniu.mvc.observer;

import com.valleno.domain.dto.user.signup.ImgVerificationCodeEntity;
import com.valleno.domain.dto.user.signup.SmsCheckResultEntity;

public interface SignUpObserver {
    //获取图形验证码成功
    void onFetchImgVerificationSuccess(ImgVerificationCodeEntity entity);

    //获取Token成功
    void onFetchTokenSuccess(SmsCheckResultEntity entity);
}
