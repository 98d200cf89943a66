/*
 * Singleton controller typed to ConnectUsObserver. It provides only getInstance and inherits
 * everything else from BaseLogic.
 */
package com.valleno.accountmanager.mvc.controller;

import com.valleno.accountmanager.mvc.observer.ConnectUsObserver;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.util.Singlton;

public class ConnectUsLogic extends BaseLogic<ConnectUsObserver> {
    public static ConnectUsLogic getInstance() {
        return Singlton.getInstance(ConnectUsLogic.class);
    }
}
