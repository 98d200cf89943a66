/*
 * Receives a call from a WebView's JavaScript through pushEvent and hands ref_id and ref_type to
 * every MineOrderPaymentObserver as orderGoToPament, running the loop inside a ForeTask's onFore.
 */
package com.valleno.accountmanager.mvc.controller;

import android.webkit.JavascriptInterface;

import com.valleno.accountmanager.mvc.observer.MineOrderPaymentObserver;
import com.valleno.baseplatform.core.async.task.ForeTask;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.util.Singlton;

public class MineOrderPaymentLogic extends BaseLogic<MineOrderPaymentObserver> {

    public static MineOrderPaymentLogic getIntance() {
        return Singlton.getInstance(MineOrderPaymentLogic.class);
    }

    @JavascriptInterface
    public void pushEvent(final String ref_id, final String ref_type) {
        new ForeTask(true) {
            @Override
            public void onFore() {
                for (MineOrderPaymentObserver payment : getObservers()) {
                    // Logged once for each observer, not once per event.
                    Logging.i("Mytag", "pushEvent");
                    payment.orderGoToPament(ref_id, ref_type);
                }
            }
        };
    }
}
