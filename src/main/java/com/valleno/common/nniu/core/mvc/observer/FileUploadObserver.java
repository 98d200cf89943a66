/*
 * Listener told only whether an upload succeeded or failed; neither callback carries any data.
 */
package com.valleno.common.nniu.core.mvc.observer;

/**
 * 调用文件上传接口的返回监听
 */

public interface FileUploadObserver {

    void onFileUploadSuccess();

    void onFileUploadFailed();
}
