/*
 * Reports success with the message "OK" to every ResetIdentifyCodeObserver as soon as
 * sendIdentifyCode is called. The phone argument is not read and no request is made.
 */
package com.valleno.accountmanager.mvc.controller;

import com.valleno.accountmanager.mvc.observer.ResetIdentifyCodeObserver;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.util.Singlton;

public class ResetIdentifyCodeLogic extends BaseLogic<ResetIdentifyCodeObserver> {

    public static ResetIdentifyCodeLogic getInstance() {
        return Singlton.getInstance(ResetIdentifyCodeLogic.class);
    }

    public void sendIdentifyCode(String phone) {
        //TODO 发送验证码
        sendIndentifyCodeSuccess("OK");
    }

    private void sendIndentifyCodeSuccess(String s) {
        for (ResetIdentifyCodeObserver observer : getObservers()) {
            observer.onSendIndentifyCodeSuccess(s);
        }
    }
}
