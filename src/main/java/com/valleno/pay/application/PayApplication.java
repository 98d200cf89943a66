/*
 * Sets up ThreadUtil once at process start, before payment code posts work through it.
 */
package com.valleno.pay.application;

import android.app.Application;

import com.valleno.baseplatform.core.async.ThreadUtil;

public class PayApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        ThreadUtil.init(3, 2);
    }
}
