/*
 * Process-wide okhttp3 entry point. One NetworkEngine keeps an OkHttpClient.Builder with 60-second
 * timeouts, builds the client lazily and rebuilds it after each added interceptor. Static get,
 * post, put and delete create request objects for a URL, which are then executed with a callback.
 * cancelAll cancels queued and running calls on the current client, except requests tagged
 * banCancle.
 */
package com.valleno.baseplatform.core.network;

import android.app.Application;

import com.valleno.baseplatform.core.network.request.DeleteRequest;
import com.valleno.baseplatform.core.network.request.GetRequest;
import com.valleno.baseplatform.core.network.request.PostRequest;
import com.valleno.baseplatform.core.network.request.PutRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * 网络引擎（okhttp3）：NetworkEngine.get(url)...execute(callback)
 */
public class NetworkEngine {

    /** 带此 tag 的请求不被 cancelAll 取消 */
    public static final String TAG_BAN_CANCEL = "banCancle";

    /**
     * 60000 ms, i.e. 60 seconds, used for connect, read and write timeouts and reused by
     * TokenOkClient.
     */
    public static final long DEFAULT_MILLISECONDS = 60000;

    private static NetworkEngine sInstance;

    private final OkHttpClient.Builder mBuilder;
    /**
     * Cached client; null means it must be rebuilt from mBuilder on next use.
     */
    private OkHttpClient mClient;

    private NetworkEngine() {
        mBuilder = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                .readTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                .writeTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS);
    }

    public static synchronized NetworkEngine getInstance() {
        if (sInstance == null) {
            sInstance = new NetworkEngine();
        }
        return sInstance;
    }

    /** 应用启动时调用：新的引擎，之后由应用加拦截器 */
    public static synchronized NetworkEngine init(Application app) {
        // Replaces any earlier instance, so interceptors added to that instance are dropped; add
        // interceptors after init.
        sInstance = new NetworkEngine();
        return sInstance;
    }

    /** 给所有请求加一个拦截器（应用启动时） */
    public synchronized NetworkEngine addInterceptor(Interceptor interceptor) {
        mBuilder.addInterceptor(interceptor);
        // Resetting the cached client makes the next getOkHttpClient call build one that includes
        // the new interceptor.
        mClient = null;
        return this;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (mClient == null) {
            // Builder.build copies the builder's settings, so later builder changes take effect
            // only after mClient is reset.
            mClient = mBuilder.build();
        }
        return mClient;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static PutRequest put(String url) {
        return new PutRequest(url);
    }

    public static DeleteRequest delete(String url) {
        return new DeleteRequest(url);
    }

    /** 取消所有进行中的请求，tag 为 banCancle 的除外 */
    public void cancelAll() {
        OkHttpClient client = getOkHttpClient();
        // Queued calls are visited too, since a call still waiting in the dispatcher would
        // otherwise start after cancelAll.
        for (Call call : client.dispatcher().queuedCalls()) {
            cancel(call);
        }
        for (Call call : client.dispatcher().runningCalls()) {
            cancel(call);
        }
    }

    private void cancel(Call call) {
        // Compares the request tag with equals, so a null tag or any other value is cancelled;
        // only a tag equal to the string banCancle survives.
        if (!TAG_BAN_CANCEL.equals(call.request().tag())) {
            call.cancel();
        }
    }
}
