/*
 * Broadcasts a notification with no data: notifyUIBox calls onUIBoxNotifyed on each observer that
 * getObservers() returns.
 */
package com.valleno.nniulive.mvc.controller;

import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.nniulive.mvc.observer.LiveNotifyUIBoxObserver;

public class LiveNotifyUIBoxLogic extends BaseLogic<LiveNotifyUIBoxObserver> {
    public static LiveNotifyUIBoxLogic getInstance() {
        return Singlton.getInstance(LiveNotifyUIBoxLogic.class);
    }

    public void notifyUIBox() {
        for (LiveNotifyUIBoxObserver o : getObservers()) {
            o.onUIBoxNotifyed();
        }
    }
}
