/*
 * Callbacks for a password reset; only failure carries a message.
 */
package com.valleno.accountmanager.mvc.observer;

public interface ResetPassWdObserver {
    void resetSuccess();
    void resetFailed(String message);
}
