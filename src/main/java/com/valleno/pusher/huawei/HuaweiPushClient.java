/*
 * Connects to Huawei Mobile Services push and asks for a device token. register builds the API
 * client, subscribes to network-change notifications, registers a connectivity receiver on API 24
 * and above, and then connects. A successful connect leads to a blocking token request on a
 * background thread. The token itself reaches HuaweiPushReceiver.onToken, which caches it as
 * push_token. A failed connect and a network returning on Wi-Fi or mobile both call
 * reConnectPushServer. It retries only while no token is cached, the network is up and the static
 * counter is below 5. Alias and tag operations do nothing.
 */
package com.valleno.pusher.huawei;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.valleno.baseplatform.core.cache.CacheFactory;
import com.valleno.baseplatform.core.mvc.controller.NetworkChangeLogic;
import com.valleno.baseplatform.core.mvc.observer.NetworkChangeObserver;
import com.valleno.baseplatform.core.receiver.NetChangeReceiver;
import com.valleno.baseplatform.core.util.NetworkUtils;
import com.valleno.pusher.push.core.IPushClient;
import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.PendingResult;
import com.huawei.hms.support.api.client.ResultCallback;
import com.huawei.hms.support.api.push.HuaweiPush;
import com.huawei.hms.support.api.push.PushException;
import com.huawei.hms.support.api.push.TokenResult;

/**
 * 华为推送处理
 */
public class HuaweiPushClient implements IPushClient,
        HuaweiApiClient.ConnectionCallbacks,
        HuaweiApiClient.OnConnectionFailedListener, NetworkChangeObserver {
    /**
     * The same log tag is used in HuaweiPushReceiver, so the two classes' logs can be filtered
     * together.
     */
    private static final String TAG = "pusher";
    /**
     * Created lazily and reused across register calls; it stays null on API levels below 24.
     */
    private NetChangeReceiver netChangeReceiver;
    private static final int RE_CONNECT_MAX_COUNT = 5;
    /**
     * Static, so every instance shares the same retry count, and it is read through
     * reConnectIsNotOver.
     */
    private static int mReConnectCount = 0;

    /**
     * True while fewer than 5 retries have been used: a count of 4 gives true and a count of 5
     * gives false.
     */
    public static boolean reConnectIsNotOver() {
        return mReConnectCount < RE_CONNECT_MAX_COUNT;
    }

    /**
     * app上下文
     */
    private Context mContext;

    /**
     * Null until register() runs; getTokenSync, getTokenAsyn and deleteToken use it without a null
     * check, so they need register first.
     */
    public HuaweiApiClient client;

    @Override
    public void initContext(Context context) {
        // Keeps the application context, so no Activity is held; it must be set before register,
        // which uses mContext.
        mContext = context.getApplicationContext();
    }

    /**
     * 注册广播
     */
    private void registerBroadcast() {
        // Reuses an existing receiver instead of creating a new one on each call.
        if (netChangeReceiver == null) {
            netChangeReceiver = new NetChangeReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        //注册
        mContext.registerReceiver(netChangeReceiver, filter);

    }

    /**
     * 注销广播
     */
    private void unregisterBroadcast() {
        // On API levels below 24 the receiver was never created, so this step is skipped.
        if (netChangeReceiver != null)
            mContext.unregisterReceiver(netChangeReceiver);
    }

    /**
     * 创建华为移动服务client并连接
     */
    @Override
    public void register() {
        Log.i(TAG, "创建华为移动服务client");
        // Subscribing here lets onWifi and onMobile start retries once the network comes back.
        NetworkChangeLogic.getInstance().addObserver(this);
        // Apps targeting API 24 or above no longer get CONNECTIVITY_ACTION through
        // manifest-declared receivers, so here the receiver is registered in code.
        if (Build.VERSION.SDK_INT >= 24) {
            // 注册广播
            registerBroadcast();
        }
        // connect() is asynchronous: the outcome arrives through onConnected or onConnectionFailed
        // on this object, which is passed to the builder for both.
        client = new HuaweiApiClient.Builder(mContext)
                .addApi(HuaweiPush.PUSH_API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
        // 调用华为移动服务Api
        client.connect();
    }

    @Override
    public void unRegister() {
        Log.i(TAG, "断开推送服务");
        // Disconnects only a live connection; the observer and the receiver are released either
        // way.
        if (client != null && client.isConnected()) {
            client.disconnect();
        }
        NetworkChangeLogic.getInstance().removeObserver(this);
        //注销
        unregisterBroadcast();
    }

    /**
     * 绑定别名,华为推送未实现
     */
    @Override
    public void bindAlias(String account) {

    }

    /**
     * 取消绑定别名,华为推送未实现
     */
    @Override
    public void unBindAlias(String account) {

    }

    /**
     * 增加标签,华为推送未实现
     */
    @Override
    public void addTag(String value) {

    }

    /**
     * 删除标签,华为推送未实现
     */
    @Override
    public void deleteTag(String value) {

    }

    /**
     * 建立连接时，回调中获取token
     */
    @Override
    public void onConnected() {
        // Every successful connect asks for a token again.
        Log.i(TAG, "连接华为移动服务成功，获取token");
        //建立连接时，回调中获取token
        getTokenSync();
    }

    @Override
    public void onConnectionSuspended(int cause) {
        // Reconnects at once without checking or increasing the retry counter used by
        // reConnectPushServer.
        Log.i(TAG, "HuaweiPush连接断开");
        if (client != null) {
            client.connect();
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Connection failures go through the limited retry path instead of reconnecting directly.
        Log.i(TAG, "连接华为移动服务失败，错误码：" + connectionResult.getErrorCode());
        reConnectPushServer();
    }

    /**
     * 1、网络连接正常
     * 2、TOKEN为空
     * 3、不超过最大重试次数
     * 4、断开连接
     * 符合以上条件时，进行重新Connect
     */
    private void reConnectPushServer() {
        // If the cache lookup throws, the exception is caught and token stays null, which counts
        // as empty, so the retry still goes ahead.
        String token = null;
        try {
            token = CacheFactory.getInstance().buildNoDataCaCheHelper().getStringBySP("push_token");
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        // A stored token means push already works, so no retry. Counts 0 to 4 pass the check
        // below, so with a limit of 5 up to 5 attempts run.
        if (TextUtils.isEmpty(token) && NetworkUtils.isConnected(mContext)) {
            if (mReConnectCount >= RE_CONNECT_MAX_COUNT) {
                return;
            }
            mReConnectCount++;
            // The counter has already been raised by this point, so a call made while the client
            // is connected still uses up one of the 5 retries.
            if (client != null && !client.isConnected()) {
                client.connect();
            }
        }
    }

    /**
     * 同步接口获取push token
     */
    private void getTokenSync() {
        // When not connected it only reconnects; the next onConnected calls this method again, so
        // the request waits for the connection.
        if (!client.isConnected()) {
            Log.i(TAG, "获取token失败，原因：HuaweiApiClient未连接");
            client.connect();
        } else {
            // await() blocks until the result comes back, so it runs on a new thread to keep the
            // caller, such as the onConnected callback, free.
            new Thread() {
                public void run() {
                    Log.i(TAG, "同步接口获取push token");
                    try {
                        PendingResult<TokenResult> tokenResult = HuaweiPush.HuaweiPushApi.getToken(client);
                        TokenResult tr = tokenResult.await();
                        // A return code of 0 only means the request was accepted; the token is not
                        // read here and comes later through HuaweiPushReceiver.onToken.
                        if (tr != null && tr.getTokenRes() != null && tr.getTokenRes().getRetCode() == 0) {
                            //获取push token成功,等待广播
                            Log.i("TestAutoPush", "获取push token 成功 等待广播");
                        }
                    } catch (Exception e) {
                        // Failures are only printed, and no retry follows from here.
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }

    /**
     * 异步接口获取push token
     */
    private void getTokenAsyn() {
        // Same guard as getTokenSync, but the result comes through a callback instead of a
        // blocking thread, and the token is logged on success.
        if (!client.isConnected()) {
            Log.i(TAG, "获取token失败，原因：HuaweiApiClient未连接");
            client.connect();
        } else {
            Log.i(TAG, "异步接口获取push token");
            PendingResult<TokenResult> tokenResult = HuaweiPush.HuaweiPushApi.getToken(client);
            tokenResult.setResultCallback(new ResultCallback<TokenResult>() {

                @Override
                public void onResult(TokenResult result) {
                    TokenResult calBackResult = result;
                    if (calBackResult.getTokenRes().getRetCode() == 0) {
                        //获取push token成功,等待广播
                        Log.i(TAG, "获取push token 成功 等待广播" + calBackResult.getTokenRes().getToken());
                    }
                }
            });
        }
    }

    /**
     * 注销token
     */
    private void deleteToken() {
        // Needs a live connection; otherwise it starts a reconnect and deletes nothing.
        if (!client.isConnected()) {
            Log.i(TAG, "注销token失败，原因：HuaweiApiClient未连接");
            client.connect();
        } else {
            // Reading the cache and deleting the token run on a new thread, not on the calling
            // thread.
            new Thread() {
                public void run() {
                    String token = CacheFactory.getInstance().buildNoDataCaCheHelper().getStringBySP("pushToken");
                    if (!token.equals("")) {
                        Log.i(TAG, "删除Token：" + token);
                    }

                    // An empty token skips the delete call; a PushException is logged and not
                    // retried.
                    if (!TextUtils.isEmpty(token)) {
                        try {
                            HuaweiPush.HuaweiPushApi.deleteToken(client, token);
                        } catch (PushException e) {
                            Log.i(TAG, "删除Token失败:" + e.getMessage());
                        }
                    }
                }
            }.start();
        }
    }

    @Override
    public void onWifi() {
        // Wi-Fi and mobile connections both go through the same guarded retry, which does nothing
        // once a token is cached or the retries are used up.
        reConnectPushServer();
    }

    @Override
    public void onMobile() {
        reConnectPushServer();
    }

    @Override
    public void onNoAvailable() {

    }

    @Override
    public void onDisConnect() {

    }
}
