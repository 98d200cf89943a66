/*
 * A started service whose restart behaviour depends on the static flag sShouldStopService, which
 * is read at each start command.
 */
package com.valleno.baseplatform.core.keepalive.service.impl;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 应用在前台时保持运行的服务；sShouldStopService 为 true 时结束
 */
public class TraceServiceImpl extends Service {

    public static boolean sShouldStopService;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With the flag set, the service stops itself and returns START_NOT_STICKY so the system
        // does not recreate it; otherwise START_STICKY asks for recreation after a kill.
        if (sShouldStopService) {
            stopSelf();
            return START_NOT_STICKY;
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service only runs as a started service.
        return null;
    }
}
