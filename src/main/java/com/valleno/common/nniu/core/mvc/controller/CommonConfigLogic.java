/*
 * Extends ConfigLogic: initialize first runs the parent's setup, then configures the IM sign-in
 * component and starts a second BackForeTask that registers a skip intercept for one URI. Each
 * task ends with its own notification loop over the same observers, one in ConfigLogic and one
 * here.
 */
package com.valleno.common.nniu.core.mvc.controller;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.valleno.baseplatform.core.async.task.BackForeTask;
import com.valleno.baseplatform.core.mvc.controller.ConfigLogic;
import com.valleno.baseplatform.core.mvc.observer.ConfigObserver;
import com.valleno.baseplatform.core.util.SikpIntercept;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.baseplatform.core.util.UIHelper;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.netease.nim.uikit.ImSignLogic;

public class CommonConfigLogic extends ConfigLogic {

    public static CommonConfigLogic getInstance() {
        return Singlton.getInstance(CommonConfigLogic.class);
    }

    @Override
    public void initialize(Context context) {
        super.initialize(context);

        ImSignLogic.getInstance().setRefreshUrl(VallenoCommonApiConstants.API_YUN_XIN_REFRESH_TOKEN);
        // The cast requires the Context passed to initialize to be an Application; an Activity or
        // any other Context throws ClassCastException here.
        ImSignLogic.getInstance().initIm((Application)context);


        new BackForeTask(true) {

            @Override
            public void onBack() {
                UIHelper.addCommonSipIntercpt("ihayner://pay:10009", new SikpIntercept() {
                    @Override
                    public boolean skipBefore(Activity context, Bundle parameters) {
                        // Returns false for every activity and every parameter bundle.
                        return false;
                    }
                });
            }

            @Override
            public void onFore() {
                fireConfigFinished();
            }
        };
    }

    private void fireConfigFinished() {

        for (ConfigObserver o : getObservers()) {

            o.onConfigFinished();
        }
    }
}
