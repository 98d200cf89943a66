/*
 * Lazily builds, once per instance, a separate OkHttpClient with the shared 60-second connect and
 * read timeouts and none of the interceptors added to NetworkEngine.
 */
package com.valleno.baseplatform.core.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 刷新 token 用的客户端：不带应用的拦截器，避免刷新请求再被拦截
 */
public class TokenOkClient {

    private OkHttpClient mClient;

    /**
     * synchronized so concurrent first calls on one instance create only one client.
     */
    public synchronized OkHttpClient getTokenOkHttpClient() {
        if (mClient == null) {
            mClient = new OkHttpClient.Builder()
                    .connectTimeout(NetworkEngine.DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                    .readTimeout(NetworkEngine.DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                    .build();
        }
        return mClient;
    }
}
