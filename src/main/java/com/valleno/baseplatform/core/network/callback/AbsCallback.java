package com.valleno.baseplatform.core.network.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 请求回调：convertResponse 在网络线程把回应转成结果，其余方法在主线程回调
 */
public abstract class AbsCallback<T> {

    /** 在网络线程把回应转成结果 */
    public abstract T convertResponse(Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    /** 缓存读取成功（缓存方式为先缓存后请求时） */
    public void onCacheSuccess(T t, Call call) {
    }

    /** 请求失败，response 在网络错误时为 null */
    public void onError(Call call, Response response, Exception e) {
    }

    /**
     * 下载进度
     *
     * @param currentSize  已下载字节数
     * @param totalSize    总字节数
     * @param progress     进度 0~1
     * @param networkSpeed 每秒字节数
     */
    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }
}
