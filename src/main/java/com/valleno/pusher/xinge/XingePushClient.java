/*
 * Wraps the XG push SDK's XGPushManager behind IPushClient to register the device, bind an alias
 * and react to network changes. initContext must run first, because every other method passes
 * mContext to the SDK or to registerReceiver. register adds this object as a NetworkChangeLogic
 * observer, registers a connectivity receiver on Android 7.0 and later, and asks the SDK to
 * register, recording the outcome in a static flag. When Wi-Fi or mobile data returns,
 * reConnectPushServer re-registers only while no token is cached; XingePushReceiver writes that
 * token after a successful registration.
 */
package com.valleno.pusher.xinge;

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
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;

/**
 * @Description :信鸽实现
 */

public class XingePushClient implements IPushClient, NetworkChangeObserver {
    private static final String TAG = "pusher";

    private Context mContext;
    /**
     * Static, so it holds the last register callback result from any instance; OnePushHelper reads
     * it through isConnectServer() to decide whether to re-init.
     */
    private static boolean isConnectServer = false;
    private int mReConnectCount = 0;
    // 用于判断网络状态的广播
    private NetChangeReceiver netChangeReceiver;
    private static final int RE_CONNECT_MAX_COUNT = 5;

    @Override
    public void initContext(Context context) {
        this.mContext = context;
    }

    @Override
    public void register() {
        Log.i(TAG, "XingePushClient---->注册信鸽推送");
        NetworkChangeLogic.getInstance().addObserver(this);
        // Below Android 7.0 netChangeReceiver stays null, so unregisterBroadcast skips the
        // unregister call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            registerBroadcast();
        }
        XGPushManager.registerPush(mContext, new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                Log.i(TAG, "Application-->注册成功，token：" + data + "--flag:" + flag);
                // The callback arrives asynchronously, so isConnectServer() returns false until
                // the SDK answers.
                isConnectServer = true;
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                isConnectServer = false;
                Log.i(TAG, "注册失败，errCode：" + errCode + "--msg:" + msg);
            }
        });
    }

    public static boolean isConnectServer() {
        return isConnectServer;
    }

    @Override
    public void unRegister() {
        // Tears down in the same three areas register set up: the SDK registration, the network
        // observer and the broadcast receiver.
        XGPushManager.unregisterPush(mContext);
        NetworkChangeLogic.getInstance().removeObserver(this);
        unregisterBroadcast();
    }

    @Override
    public void bindAlias(String alias) {
        // The alias is bound by registering again with it as the account.
        XGPushManager.registerPush(mContext, alias);
    }

    @Override
    public void unBindAlias(String alias) {
        // The alias argument is not used; registration is repeated with the fixed account "*".
        XGPushManager.registerPush(mContext, "*");
    }

    /**
     * Tags are not supported by this client, so addTag and deleteTag do nothing.
     */
    @Override
    public void addTag(String tag) {
    }

    @Override
    public void deleteTag(String tag) {
    }

    @Override
    public void onWifi() {
        // Wi-Fi and mobile both trigger the same bounded retry; onDisConnect and onNoAvailable
        // ignore the event.
        reConnectPushServer();
    }

    @Override
    public void onMobile() {
        reConnectPushServer();
    }

    @Override
    public void onDisConnect() {
    }

    @Override
    public void onNoAvailable() {
    }

    // 动态注册一个用于判断网络状态的广播（Android 7.0 及以上）
    private void registerBroadcast() {
        // The receiver object is created once and reused, so unregisterBroadcast always refers to
        // the instance that was registered.
        if (netChangeReceiver == null) {
            netChangeReceiver = new NetChangeReceiver();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mContext.registerReceiver(netChangeReceiver, intentFilter);
    }

    // 注销网络状态广播
    private void unregisterBroadcast() {
        if (netChangeReceiver != null)
            mContext.unregisterReceiver(netChangeReceiver);
    }

    // 重新连接服务器
    private void reConnectPushServer() {
        // Reads the token that XingePushReceiver.onRegisterResult stores under the same
        // "push_token" key.
        String deviceToken = CacheFactory.getInstance().buildNoDataCaCheHelper().getStringBySP("push_token");
        // A cached token means registration already succeeded, so no retry runs. The count starts
        // at 0 and is checked with <, so at most five retries run per instance (counts 0 through
        // 4), and nothing here resets it.
        if (TextUtils.isEmpty(deviceToken) && NetworkUtils.isConnected(mContext)
                && mReConnectCount < RE_CONNECT_MAX_COUNT) {
            mReConnectCount++;
            XGPushManager.registerPush(mContext);
        }
    }
}
