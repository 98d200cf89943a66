// Stand-in for the casting SDK (com.hpplay): this host has no screens on its network, so discovery
// finds none, nothing connects and every command reports failure.
package com.hpplay.link;

import android.app.Activity;
import android.content.Context;

import com.hpplay.callback.CastDeviceServiceCallback;
import com.hpplay.callback.ConnectStateCallback;
import com.hpplay.callback.ExecuteResultCallBack;
import com.hpplay.callback.HpplayWindowPlayCallBack;
import com.hpplay.bean.CastDeviceInfo;

/**
 * Every callback here runs at once, on the caller's thread, before the method returns, and the
 * context, app key, device, URL and positions passed in are ignored; the real SDK searches the
 * network and answers later.
 */
public class HpplayLinkControl {
    private static HpplayLinkControl instance;

    public static synchronized HpplayLinkControl getInstance() {
        if (instance == null) {
            instance = new HpplayLinkControl();
        }
        return instance;
    }

    public void initHpplayLink(Context context, String appKey) {
    }

    public void castServiceDiscovery(Context context, CastDeviceServiceCallback callback) {
        callback.onNoneCastDeviceService();
    }

    public void castServiceStopDiscovery() {
    }

    public void castConnectDevice(CastDeviceInfo device, ConnectStateCallback callback) {
        callback.onConnectError();
    }

    public void showHpplayWindow(Activity activity, HpplayWindowPlayCallBack callback) {
        callback.onIsConnect(false);
        callback.onHpplayWindowDismiss();
    }

    public void showHpplayWindow(Activity activity, String url, int startPosition, HpplayWindowPlayCallBack callback, int requestCode) {
        callback.onIsConnect(false);
        callback.onHpplayWindowDismiss();
    }

    public void dismissHpplayWindow() {
    }

    public void castStartMediaPlay(ExecuteResultCallBack callback, int requestCode, String url, int mediaType) {
        callback.onResultDate(false, requestCode);
    }

    public void castStartMediaPlay(ExecuteResultCallBack callback, int requestCode, String url, int mediaType, int startTime) {
        callback.onResultDate(false, requestCode);
    }

    public void castPlayControl(ExecuteResultCallBack callback, int requestCode, boolean play) {
        callback.onResultDate(false, requestCode);
    }

    public void castSeek(ExecuteResultCallBack callback, int requestCode, int position) {
        callback.onResultDate(false, requestCode);
    }

    public void castDeviceVolume(ExecuteResultCallBack callback, int requestCode, boolean up) {
        callback.onResultDate(false, requestCode);
    }

    public void stopPlay(ExecuteResultCallBack callback, int requestCode) {
        callback.onResultDate(false, requestCode);
    }
}
