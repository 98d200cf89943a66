/*
 * Singleton that broadcasts network state changes to NetworkChangeObservers; each fire method
 * calls the matching observer method on every registered observer, in registration order.
 */
package com.valleno.baseplatform.core.mvc.controller;

import com.valleno.baseplatform.core.mvc.observer.NetworkChangeObserver;
import com.valleno.baseplatform.core.util.Singlton;

/**
 * 网络变化通知（由 NetChangeReceiver 触发）
 */
public class NetworkChangeLogic extends BaseLogic<NetworkChangeObserver> {

    public static NetworkChangeLogic getInstance() {
        return Singlton.getInstance(NetworkChangeLogic.class);
    }

    public void fireWifi() {
        // The loop works on a snapshot, so an observer added during a fire is notified only from
        // the next event on.
        for (NetworkChangeObserver observer : getObservers()) {
            observer.onWifi();
        }
    }

    public void fireMobile() {
        for (NetworkChangeObserver observer : getObservers()) {
            observer.onMobile();
        }
    }

    public void fireDisConnect() {
        for (NetworkChangeObserver observer : getObservers()) {
            observer.onDisConnect();
        }
    }

    public void fireNoAvailable() {
        for (NetworkChangeObserver observer : getObservers()) {
            observer.onNoAvailable();
        }
    }
}
