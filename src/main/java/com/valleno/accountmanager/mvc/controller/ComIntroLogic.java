/*
 * Singleton controller that supplies a fixed introduction text. getComIntroMsg sends that constant
 * string synchronously to every registered ComIntroObserver, so observers must be added first.
 */
package com.valleno.accountmanager.mvc.controller;

import com.valleno.accountmanager.mvc.observer.ComIntroObserver;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.util.Singlton;

public class ComIntroLogic extends BaseLogic<ComIntroObserver> {
    public static ComIntroLogic getInstance() {
        return Singlton.getInstance(ComIntroLogic.class);
    }

    public void getComIntroMsg() {
        // The text is a literal; nothing is fetched or localized.
        String comIntroString = "海纳财富励志打造最能造福投资者的综合理财平台，利用互联网计划。";
        fireComIntroMsg(comIntroString);
    }

    private void fireComIntroMsg(String s) {
        for (ComIntroObserver cio : getObservers()) {
            cio.onGetIntroSuccess(s);
        }
    }


}
