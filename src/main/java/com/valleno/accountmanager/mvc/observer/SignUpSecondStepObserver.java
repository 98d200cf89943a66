/*
 * Success and failure callbacks for the second sign-up step; only failure carries a message.
 */
package com.valleno.accountmanager.mvc.observer;

public interface SignUpSecondStepObserver {
    void onSignUpSuccess();
    void onSignUpFailed(String message);
}
