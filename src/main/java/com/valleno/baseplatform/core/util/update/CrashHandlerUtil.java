/*
 * Hands the CrashHandler singleton the context and a crash directory made of external storage
 * FILE_PATH plus "crash".
 */
package com.valleno.baseplatform.core.util.update;

import android.content.Context;

public class CrashHandlerUtil {

    public static void init(Context pContext) {
        String path = UpdateConstants.FILE_PATH + UpdateConstants.CRASH_PATH;
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(pContext, path);
    }

}
