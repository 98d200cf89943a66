// Stand-in for the Umeng ad-tracking report: no ad service here, the activation report is only logged.
package com.valleno.baseplatform.thirdparty;

import android.content.Context;

import com.valleno.baseplatform.core.log.Logging;

public class UmengAdUtils {

    /** 上报激活（无广告服务，只记日志） */
    public void sendMessage(Context context, String appKey) {
        Logging.i("UmengAdUtils", "activation of " + context.getPackageName() + " not reported: no ad service");
    }
}
