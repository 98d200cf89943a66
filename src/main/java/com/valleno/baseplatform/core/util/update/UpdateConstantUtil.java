/*
 * Message.what codes shared by HttpUtil, DownloadUtil and CheckUpdate.mHandler, plus file
 * extensions and integer result codes.
 */
package com.valleno.baseplatform.core.util.update;

public class UpdateConstantUtil {
    /**
     * Each value must stay distinct, since a message carries only this number to say what kind it
     * is.
     */
    public static final int CHECK_UPDATE = 10;//检查更新
    public static final int DOWNLOAD_FINISH = 11;//patch下载成功
    public static final int DOWNLOAD_FINISH_INSTALL = 12;//安装包下载成功
    public static final int DOWNLOAD_FAIELD = 13;//安装包下载失败
    public static final int DOWNLOAD_PATH_FAIELD = 14;//patch下载失败
    public static final int MUST_DOWNLOAD_FAIELD = 15;//强制下载失败
    public static final int IS_BEST_VERSION = 16;//当前已是最新版本
    public static final int DOWNLOAD_CALLBACK = 17;//回调进度
    public static final String PATCH_EXTENSION_NAME = ".patch";
    public static final String APK_EXTENSION_NAME = ".apk";
    public static final int COMPOSITE_SUCCESS = 0;
    public static final int COMPOSITE_FAIL = -1;
    public static final int NO_OLD_APK = -9999;
}
