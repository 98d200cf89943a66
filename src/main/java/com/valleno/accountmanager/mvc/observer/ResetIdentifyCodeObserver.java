/*
 * Callbacks for sending an identify code; success and failure both carry a message.
 */
package com.valleno.accountmanager.mvc.observer;

public interface ResetIdentifyCodeObserver {

    void onSendIndentifyCodeSuccess(String message);

    void sendFailed(String message);
}
