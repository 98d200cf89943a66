/*
 * Starts the given service class with a plain startService call on the context from
 * Utils.getContext, so callers need no Activity; nothing is bound here.
 */
package com.valleno.baseplatform.core.keepalive;

import android.app.Service;
import android.content.Intent;

import com.valleno.baseplatform.core.util.Utils;

/**
 * 常驻服务的启动
 */
public class DaemonEnv {

    public static void startServiceMayBind(Class<? extends Service> serviceClass) {
        Utils.getContext().startService(new Intent(Utils.getContext(), serviceClass));
    }
}
