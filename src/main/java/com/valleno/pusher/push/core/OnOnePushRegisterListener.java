package com.valleno.pusher.push.core;

/**
 * Push注册结果的回调
 */

public interface OnOnePushRegisterListener {
    /**
     * 注册结果回调
     *
     * @param resultCode 结果code
     * @param token      pushToken
     */
    boolean onRegisterPush(int resultCode, String token);
}
