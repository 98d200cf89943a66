/*
 * Callback contract for system push fetches: new or more messages, each failure carrying a tip.
 */
package com.valleno.chat.mvc.observer;

public interface SysPushObserver {

    void onGetFailed(String tip);

    void onGetNewMessageSuccess();

    void onGetMoreFailed(String tip);

    void onGetMorePullTorefresh();
}
