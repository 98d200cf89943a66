package com.valleno.pusher.push;

import android.app.Application;

import com.valleno.pusher.huawei.HuaweiPushClient;
import com.valleno.pusher.push.core.IPushClient;
import com.valleno.pusher.push.utils.RomUtils;
import com.valleno.pusher.xinge.XingePushClient;

/**
 * 推送入口：按机型选择推送渠道（华为机型用华为推送，其余用信鸽），并注册推送服务。
 * The token arrives later through the channel's receiver, which stores it as "push_token" and
 * forwards it through OneRepeater to TransmitDataManager's observer.
 */
public class OnePush {

    private static IPushClient sPushClient;
    private static Application sApplication;

    /**
     * The first call for an application picks and registers the channel; every later call (the
     * callers make one when no token has arrived yet) registers the same channel again.
     */
    public static synchronized void init(Application application) {
        if (sPushClient == null || sApplication != application) {
            sApplication = application;
            sPushClient = RomUtils.isHuaweiRom() ? new HuaweiPushClient() : new XingePushClient();
            sPushClient.initContext(application);
        } else {
            sPushClient.unRegister();
        }
        sPushClient.register();
    }
}
