/*
 * Receives intro text on success, or a message on failure.
 */
package com.valleno.accountmanager.mvc.observer;

public interface ComIntroObserver {
    void onGetIntroSuccess(String intro);
    void onFailed(String message);
}
