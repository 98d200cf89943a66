/*
 * Callback contract with a single no-argument notice that online service has finished.
 */
package com.valleno.chat.mvc.observer;

public interface OnlineServiceFinishObserver {

    void onOnlineServiceFinish();
}
