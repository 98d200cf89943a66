// Stand-in for the Weibo SDK's client sign-in: with no Weibo app on the device, it fails as "not installed".
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;

public class SsoHandler {
    private static final String WEIBO_PACKAGE = "com.sina.weibo";
    private final Activity activity;
    private WbAuthListener listener;

    public SsoHandler(Activity activity) {
        this.activity = activity;
    }

    public void authorizeClientSso(WbAuthListener authListener) {
        listener = authListener;
        try {
            activity.getPackageManager().getPackageInfo(WEIBO_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            authListener.onFailure(new WbConnectErrorMessage("not_installed", "Weibo is not installed"));
            return;
        }
        // The Weibo app would answer through authorizeCallBack; this device has no Weibo to answer.
        authListener.cancel();
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        if (listener != null && resultCode == Activity.RESULT_CANCELED) {
            listener.cancel();
        }
    }
}
