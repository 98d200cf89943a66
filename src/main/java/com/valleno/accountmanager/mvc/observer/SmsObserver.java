/*
 * SMS code callbacks: success, failure with a message, and already registered.
 */
package com.valleno.accountmanager.mvc.observer;

public interface SmsObserver {
    void getSmsCodeSuccess();
    void getSmsCodeFailed(String message);
    void registered();
}
