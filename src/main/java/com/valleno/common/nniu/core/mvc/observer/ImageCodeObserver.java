/*
 * Listener for fetching an image verification code: success delivers an ImgVerificationCodeEntity,
 * failure delivers a message string.
 */
package com.valleno.common.nniu.core.mvc.observer;

import com.valleno.domain.dto.user.signup.ImgVerificationCodeEntity;

/**
 * 输入图形验证码之后的回调接口
 */

public interface ImageCodeObserver {
    void onFetchImgVerificationSuccess(ImgVerificationCodeEntity resultEntity);

    void onFetchImgVerificationFailed(String msg);
}
