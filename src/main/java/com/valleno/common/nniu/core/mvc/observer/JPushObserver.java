/*
 * Listener for tag changes: success reports the action, sequence number and tag, and failure
 * carries nothing.
 */
package com.valleno.common.nniu.core.mvc.observer;

public interface JPushObserver {

    void onJpushTagChangeSuccess(int action, int sequence, String tag);

    void onJpushTagChangeFailed();
}
