/*
 * Receives a downloaded file with a message id, a text value and a time, or failure text.
 */
package com.valleno.baseplatform.core.mvc.observer;

import java.io.File;

/**
 * 文件下载结果
 */
public interface DownLoadFileObserver {

    void onDownloadSuccess(File file, String msgId, String msg, long time);

    void onDownloadFail(String msg);
}
