/*
 * FILE_PATH is built once when the class loads and ends in a slash, so appending gives
 * .../aaaValleno/crash and .../aaaValleno/download.
 */
package com.valleno.baseplatform.core.util.update;

import android.os.Environment;

public class UpdateConstants {
    public static final boolean IS_DEVELOPMODE = true;// 是否是开发模式
    public static final String FILE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/aaaValleno/";
    public static final String CRASH_PATH = "crash";
    public static final String DOWNLOAD_APK_PATH = FILE_PATH + "download";
}
