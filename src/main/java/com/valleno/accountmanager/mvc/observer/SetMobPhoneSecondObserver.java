/*
 * Success and failure callbacks for setting a new phone, each with a message.
 */
package com.valleno.accountmanager.mvc.observer;

public interface SetMobPhoneSecondObserver {
    void onSetNewPhoneSuccess(String message);

    void onSetNewPhoneFailed(String message);
}
