/*
 * Listener contract whose three callbacks each receive a single String message, one of them for a
 * network error.
 */
package com.valleno.common.nniu.core.mvc.observer;

/**
 * 通过手机号码去查询用户
 */

public interface CheckPhoneObserver {
    /**
     * 返回手机号存在
     */
    void phoneExit(String message);

    /**
     * 返回手机号不存在
     */
    void phoneNoExit(String message);


    void netError(String message);
}
