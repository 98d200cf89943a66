package com.valleno.baseplatform.core.constants;

import android.os.Environment;

/**
 * 框架常量
 */
public class CoreConstants {

    /** 应用启动时间 */
    public static long startTime;

    /** 启动页结束时间 */
    public static long endTime;

    /** 下载文件存放目录 */
    public static final String SP_FILE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/valleno/";
}
