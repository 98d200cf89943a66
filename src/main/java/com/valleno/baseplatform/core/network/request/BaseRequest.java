/*
 * Fluent base for all HTTP requests: the setters store the URL, tag, timeouts, cache settings,
 * headers and params, and each returns the subclass type R for chaining. execute builds the okhttp
 * Request through buildRequest, which first asks the subclass for a body and then for the
 * method-specific request. It then picks a client, optionally delivers a cached copy first, and
 * enqueues the call. Results, errors and cache hits are posted to the main thread through
 * ThreadUtil.runOnFore, while responses are converted on the thread calling execute (cache) or the
 * network thread.
 */
package com.valleno.baseplatform.core.network.request;

import com.valleno.baseplatform.core.async.ThreadUtil;
import com.valleno.baseplatform.core.cache.CacheFactory;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.cache.CacheMode;
import com.valleno.baseplatform.core.network.callback.AbsCallback;
import com.valleno.baseplatform.core.network.model.HttpHeaders;
import com.valleno.baseplatform.core.network.model.HttpParams;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 请求基类：链式设置参数后 execute 异步执行，回调在主线程
 */
@SuppressWarnings("unchecked")
public abstract class BaseRequest<R extends BaseRequest> {

    private static final String TAG = "NetworkEngine";
    private static final Charset UTF8 = Charset.forName("UTF-8");

    protected String url;
    protected Object tag;
    /**
     * Milliseconds; 0 or less keeps the shared client's own timeout, as does readTimeout.
     */
    protected long connectTimeout;
    protected long readTimeout;
    /**
     * The cache is read or written only when this is set, whatever cacheMode says.
     */
    protected String cacheKey;
    protected CacheMode cacheMode = CacheMode.NO_CACHE;
    protected HttpParams params = new HttpParams();
    protected HttpHeaders headers = new HttpHeaders();

    public BaseRequest(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R connTimeOut(long connTimeOut) {
        this.connectTimeout = connTimeOut;
        return (R) this;
    }

    public R readTimeOut(long readTimeOut) {
        this.readTimeout = readTimeOut;
        return (R) this;
    }

    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    /**
     * Replaces earlier values by default; pass false to append, e.g. params("id", "1") then
     * params("id", "2", false) keeps both. Only the first flag is read.
     */
    public R params(String key, String value, boolean... isReplace) {
        params.put(key, value, isReplace.length == 0 || isReplace[0]);
        return (R) this;
    }

    public R params(String key, int value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, long value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public String getUrl() {
        return url;
    }

    /** 请求体，没有请求体的请求返回 null */
    protected abstract RequestBody generateRequestBody();

    /** 按请求方式生成 okhttp 请求 */
    protected abstract Request generateRequest(Request.Builder builder, RequestBody requestBody);

    /** 网址加上普通参数 */
    protected String createUrlFromParams() {
        // The URL gets the params only through this method; a URL that HttpUrl cannot parse is
        // returned unchanged, without them.
        if (params.urlParamsMap.isEmpty()) {
            return url;
        }
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            return url;
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
            for (String value : entry.getValue()) {
                builder.addQueryParameter(entry.getKey(), value);
            }
        }
        return builder.build().toString();
    }

    protected Request buildRequest() {
        Request.Builder builder = new Request.Builder();
        Headers.Builder headerBuilder = new Headers.Builder();
        // HttpHeaders already holds one value per name, so each header is added once in insertion
        // order.
        for (Map.Entry<String, String> entry : headers.headersMap.entrySet()) {
            headerBuilder.add(entry.getKey(), entry.getValue());
        }
        builder.headers(headerBuilder.build());
        if (tag != null) {
            builder.tag(tag);
        }
        // The body is generated first so the subclass gets it ready-made; it is null for GET and
        // HEAD.
        return generateRequest(builder, generateRequestBody());
    }

    protected OkHttpClient buildClient() {
        OkHttpClient client = NetworkEngine.getInstance().getOkHttpClient();
        // With neither timeout set the shared client is reused; otherwise newBuilder derives a
        // client that shares its pool and dispatcher and overrides only the timeouts that are set.
        if (connectTimeout <= 0 && readTimeout <= 0) {
            return client;
        }
        OkHttpClient.Builder builder = client.newBuilder();
        if (connectTimeout > 0) {
            builder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
        }
        if (readTimeout > 0) {
            builder.readTimeout(readTimeout, TimeUnit.MILLISECONDS);
        }
        return builder.build();
    }

    /**
     * 异步执行。服务器 404 或 5xx 时回调 onError，其他回应交给回调转换后回调 onSuccess；
     * 被取消的请求不再回调。
     */
    public <T> void execute(final AbsCallback<T> callback) {
        final Request request = buildRequest();
        final Call call = buildClient().newCall(request);
        // Cache-first mode: a stored string is wrapped as a synthetic 200 response, converted on
        // the thread calling execute, and onCacheSuccess is posted; the network call still runs
        // afterwards. A conversion failure here is only logged.
        if (cacheKey != null && cacheMode == CacheMode.FIRST_CACHE_THEN_REQUEST) {
            String cached = CacheFactory.getInstance().buildCanDataCaCheHelper().getAsString(cacheKey);
            if (cached != null) {
                Response cacheResponse = new Response.Builder().request(request).protocol(Protocol.HTTP_1_1)
                        .code(200).message("cache").body(ResponseBody.create(null, cached)).build();
                try {
                    final T data = callback.convertResponse(cacheResponse);
                    ThreadUtil.runOnFore(new Runnable() {
                        @Override
                        public void run() {
                            callback.onCacheSuccess(data, call);
                        }
                    });
                } catch (Exception e) {
                    Logging.e(TAG, "cache " + cacheKey + ": " + e);
                }
            }
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A cancelled call ends silently, without onError.
                if (!call.isCanceled()) {
                    sendError(callback, call, null, e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                int code = response.code();
                // Only 404 and 5xx count as errors here; other codes, including other 4xx, go on
                // to convertResponse. This check comes before the null-callback test, so such an
                // error is logged even when no callback was given.
                if (code == 404 || code >= 500) {
                    sendError(callback, call, response, new IllegalStateException("服务器数据异常: " + code));
                    return;
                }
                if (callback == null) { // execute(null): the caller wants no answer
                    response.close();
                    return;
                }
                try {
                    // A response body can be read only once, so its bytes are read, stored as a
                    // UTF-8 string, then wrapped in a fresh body with the same content type for
                    // convertResponse. Only successful responses are stored.
                    if (cacheKey != null && cacheMode != CacheMode.NO_CACHE && response.isSuccessful()) {
                        MediaType contentType = response.body().contentType();
                        byte[] bytes = response.body().bytes();
                        CacheFactory.getInstance().buildCanDataCaCheHelper().put(cacheKey, new String(bytes, UTF8));
                        response = response.newBuilder().body(ResponseBody.create(contentType, bytes)).build();
                    }
                    final T data = callback.convertResponse(response);
                    final Response result = response;
                    final Call resultCall = call;
                    ThreadUtil.runOnFore(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(data, resultCall, result);
                        }
                    });
                } catch (Exception e) {
                    // A failure while reading, caching or converting is reported unless the call
                    // was cancelled in the meantime.
                    if (!call.isCanceled()) {
                        sendError(callback, call, response, e);
                    }
                }
            }
        });
    }

    /**
     * Logs every error, then posts onError only when a callback exists; response is null for
     * transport failures.
     */
    private void sendError(final AbsCallback<?> callback, final Call call, final Response response, final Exception e) {
        Logging.e(TAG, request(call) + " failed: " + e);
        if (callback == null) return;
        ThreadUtil.runOnFore(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, response, e);
            }
        });
    }

    /**
     * Method and encoded path only, e.g. "GET /api/user", so query values are not logged.
     */
    private static String request(Call call) {
        return call.request().method() + " " + call.request().url().encodedPath();
    }
}
