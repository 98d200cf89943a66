/*
 * Callback contract for UploadManager: parseNetworkResponse turns a successful response into T,
 * and that value is handed to onFinish, while progress and failures arrive through onProgress and
 * onError.
 */
package com.valleno.baseplatform.core.network.okserver.listener;

import com.valleno.baseplatform.core.network.okserver.upload.UploadInfo;

import okhttp3.Response;

/**
 * 上传回调：parseNetworkResponse 在网络线程执行，其余在主线程
 */
public abstract class UploadListener<T> {

    public abstract void onProgress(UploadInfo uploadInfo);

    public abstract void onFinish(T t);

    /** e 可能为 null */
    public abstract void onError(UploadInfo uploadInfo, String errorMsg, Exception e);

    /** 把服务器的回应转成结果 */
    public abstract T parseNetworkResponse(Response response) throws Exception;
}
