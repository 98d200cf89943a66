/*
 * Outcome callbacks for binding a phone number; only failure carries a message.
 */
package com.valleno.accountmanager.mvc.observer;

public interface BindPhoneNumObserver {
    void bindSuccess();
    void bindFailed(String message);
}
