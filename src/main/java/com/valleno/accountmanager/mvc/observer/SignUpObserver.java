/*
 * Registration callbacks: success, failure with a message, and already registered.
 */
package com.valleno.accountmanager.mvc.observer;

public interface SignUpObserver {
    void registerSuccess();

    void registerFailed(String message);

    void registered();
}
