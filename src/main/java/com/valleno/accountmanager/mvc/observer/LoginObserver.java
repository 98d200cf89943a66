/*
 * Callbacks for login and SMS results, plus a request to show image verification.
 */
package com.valleno.accountmanager.mvc.observer;

public interface LoginObserver {
    void loginSuccess();
    void loginFialed(String message);
    void getSmsSuccess();
    void getSmsFailed(String message);
    void showImageVerfi();
}
