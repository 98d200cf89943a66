/*
 * Success and failure callbacks for a password change, each with an info string.
 */
package com.valleno.accountmanager.mvc.observer;

public interface ChangePasswordObserver {
    void onChangePasswordSucess(String info);
    void onChangePasswordFailed(String info);
}
