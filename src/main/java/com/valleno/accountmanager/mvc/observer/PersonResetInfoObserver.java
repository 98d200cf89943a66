/*
 * Success and failure callbacks for a user info update, each with a message.
 */
package com.valleno.accountmanager.mvc.observer;

public interface PersonResetInfoObserver {
    void onUserInfoUpdateSuccess(String message);

    void onUserInfoUpdateFailed(String message);
}
