/*
 * Web screen that adds the CommonGreateWebJsLogic script bridge to the common web screen and
 * closes itself when a "finish" broadcast arrives. It observes that logic alongside the base
 * logic. The receiver is registered once in initData and unregistered by whichever of finish or
 * onDestroy runs first; receiverIsRegister stops a second registration and a second unregister,
 * which would throw.
 */
package com.valleno.common.nniu.coreui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.valleno.baseplatform.mvc.controller.WebJsLogic;
import com.valleno.common.nniu.core.mvc.controller.CommonGreateWebJsLogic;

public class CommonGreateWebActivity extends CommonWebActivity {
    private Finish_Recevier finish_recevier;
    private boolean receiverIsRegister = false;
    private boolean isPaid;

    @Override
    public void addObserver() {
        super.addObserver();
        CommonGreateWebJsLogic.getInstance().addObserver(this);
    }

    @Override
    public void removeObserver() {
        super.removeObserver();
        CommonGreateWebJsLogic.getInstance().removeObserver(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Exposes the singleton to page script under WebJsLogic.WEB_JS_NAME.
        mUIWebView.addJavascriptInterface(CommonGreateWebJsLogic.getInstance(), WebJsLogic.WEB_JS_NAME);
        if (!receiverIsRegister) {
            finish_recevier = new Finish_Recevier();
            IntentFilter filter = new IntentFilter("finish");
            registerReceiver(finish_recevier, filter);
            receiverIsRegister = true;
        }

    }

    @Override
    public void onWebReturn(String callback, String reValue) {
        super.onWebReturn(callback, reValue);

    }

    /**
     * Any broadcast with the action "finish" closes this screen; the intent's contents are
     * ignored.
     */
    class Finish_Recevier extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        if (receiverIsRegister) {
            unregisterReceiver(finish_recevier);
            receiverIsRegister = false;
        }
    }

    @Override
    protected void onDestroy() {
        if (receiverIsRegister) {
            unregisterReceiver(finish_recevier);
            receiverIsRegister = false;
        }
        super.onDestroy();
    }
}
