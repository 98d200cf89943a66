/*
 * Callbacks for a password reset result, each with an info string.
 */
package com.valleno.accountmanager.mvc.observer;

public interface ResetPassWordObserver {
    void onResetPSDSuccess(String info);

    void onResetPSDFailed(String info);
}
