/*
 * Reports real-name identification and binding results to observers through two separate pairs of
 * callbacks. Both public methods dispatch a fixed success message at once, on the caller's thread.
 */
package com.valleno.accountmanager.mvc.controller;

import android.util.Log;

import com.valleno.accountmanager.mvc.observer.SetRealNameObserver;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.util.Singlton;

/**
 * desc：绑定实名认证
 */

public class SetRealNameLogic extends BaseLogic<SetRealNameObserver> {
    //////@Singlton mode
    public static SetRealNameLogic getInstace() {
        return Singlton.getInstance(SetRealNameLogic.class);
    }

    public void identifyRealName(String mname, String mcode) {
        Log.i("Mytag", "执行方法");
        fireIndentifySuccess("成功了");
    }

    //确认绑定
    public void bindingRealname(String mname, String mcode){
        bindingIndentifySuccess("绑定成功");
    }

    /**
     * Logs whether any observer is attached before dispatching, which shows when the message
     * reaches no one.
     */
    private void fireIndentifySuccess(String message) {
        Log.i("Mytag", "回调");
        Log.i("Mytag", getObservers().isEmpty()+"");
        for(SetRealNameObserver observer : getObservers()) {
            observer.onIndentifySuccess(message);
        }
    }

    private void fireIndentifyFailed(String message) {
        for(SetRealNameObserver observer : getObservers()) {
            observer.onIndentifyFailed(message);
        }
    }

    /**
     * Binding results use the separate comfir callbacks, so an observer can tell a confirmed
     * binding apart from an identification result.
     */
    private void bindingIndentifySuccess(String message){
        for(SetRealNameObserver observer : getObservers()){
            observer.comfirIndentifySuccess(message);
        }
    }

    private void bindingIndentifyFailed(String message){
        for(SetRealNameObserver observer : getObservers()){
            observer.comfirIndentifyFailed(message);
        }
    }
}
