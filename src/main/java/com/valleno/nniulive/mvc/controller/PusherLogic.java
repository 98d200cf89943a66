/*
 * Holds PusherObserver registrations through BaseLogic and exposes connection hooks; callers
 * obtain the instance through getInstance, which delegates to Singlton.
 */
package com.valleno.nniulive.mvc.controller;

import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.nniulive.mvc.observer.PusherObserver;

public class PusherLogic extends BaseLogic<PusherObserver> {

    public PusherLogic() {
    }

    public static PusherLogic getInstance() {
        return Singlton.getInstance(PusherLogic.class);
    }

    public void onSubscribed() {
    }

    public void onConnectError() {
    }

    public void fireConnectedFailed() {
    }
}
