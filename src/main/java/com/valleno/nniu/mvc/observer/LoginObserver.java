/*
 * Login outcome: success with no data, or failure with an error message.
 */
package com.valleno.nniu.mvc.observer;

public interface LoginObserver {
    void onLoginSuccess();
    void onLoginFailed(String errMsg);
}
