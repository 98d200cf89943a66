/*
 * Shared entry point whose initialize passes the Context straight to ConfigLogic's shared instance
 * and adds no steps of its own.
 */
package com.valleno.baseplatform.init;

import android.content.Context;

import com.valleno.baseplatform.core.mvc.controller.ConfigLogic;
import com.valleno.baseplatform.core.util.Singlton;

public class ConfigHelper {

    public static ConfigHelper getInstance() {
        return Singlton.getInstance(ConfigHelper.class);
    }

    public void initialize(final Context context) {

        ConfigLogic.getInstance().initialize(context);
    }
}
