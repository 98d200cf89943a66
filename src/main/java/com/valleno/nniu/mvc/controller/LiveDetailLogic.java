/*
 * Singleton that forwards a time value to every registered LiveDetailObserver.
 */
package com.valleno.nniu.mvc.controller;

import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.nniu.mvc.observer.LiveDetailObserver;

public class LiveDetailLogic extends BaseLogic<LiveDetailObserver>{
    public static LiveDetailLogic getInstance() {
        return Singlton.getInstance(LiveDetailLogic.class);
    }

    /**
     * Passes time through unchanged; this class keeps no copy of it.
     */
    public void fireTimeChanged(long time){
        for (LiveDetailObserver o : getObservers()) {
            o.onTimeChanged(time);
        }
    }
}
