/*
 * Singleton broadcaster for the live room's input bar: each fire method calls one matching
 * callback on every registered InteractionStateObserver and keeps no state of its own.
 */
package com.valleno.nniu.mvc.controller;

import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.nniu.mvc.observer.InteractionStateObserver;

/**
 * 控制直播间交互输入框状态
 */
public class InteractionStateLogic extends BaseLogic<InteractionStateObserver> {

    public static InteractionStateLogic getInstance() {
        return Singlton.getInstance(InteractionStateLogic.class);
    }

    /**
     * 重置输入框操作的各种状态
     */
    public void fireResetInputContent() {
        for (InteractionStateObserver o : getObservers()) {
            o.resetInputContent();
        }
    }

    /**
     * Lets one call hide the input bar and keyboard on every observer at once.
     */
    public void fireHideInputbarAndKeyboard(){
        for (InteractionStateObserver o : getObservers()) {
            o.hideInputbarAndKeyboard();
        }
    }
}
