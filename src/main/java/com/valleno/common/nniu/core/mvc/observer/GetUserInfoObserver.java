/*
 * Listener receiving user info as a raw String on success, or a message on failure.
 */
package com.valleno.common.nniu.core.mvc.observer;

public interface GetUserInfoObserver {
    void onGetUserInfoSuccess(String userInfo);

    void onGetUserInfoFailed(String msg);
}
