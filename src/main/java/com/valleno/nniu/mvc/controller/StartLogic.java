/*
 * Gives a singleton BaseLogic for StartObserver, obtained through Singlton, with no behaviour of
 * its own.
 */
package com.valleno.nniu.mvc.controller;

import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.nniu.mvc.observer.StartObserver;

public class StartLogic extends BaseLogic<StartObserver> {

    public static StartLogic getInstance() {
        return Singlton.getInstance(StartLogic.class);
    }


}
