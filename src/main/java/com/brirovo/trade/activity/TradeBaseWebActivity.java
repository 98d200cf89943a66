/*
 * Base activity for the trade web screens. onCreate makes the status bar translucent and tints it,
 * then copies title bar styling from KwlTradeConfig into protected fields that subclasses apply
 * after setting their layout. onStart checks connectivity; if the securities URL map is not loaded
 * yet, it starts that query and, when no IP is stored, a background IP lookup, and asks the user
 * to refresh.
 */
package com.brirovo.trade.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.brirovo.trade.KwlTradeConfig;
import com.brirovo.trade.R;
import com.brirovo.trade.model.NetHelper;
import com.brirovo.trade.model.TradeModel;
import com.brirovo.trade.view.RefreshTitleBar;
import com.brirovo.trade.web.SystemBarTintManager;

public class TradeBaseWebActivity extends Activity {
    protected ProgressBar progressBar;
    public RefreshTitleBar titleBar;
    /**
     * In these styling fields -1 means unset, and subclasses skip the matching setting.
     */
    protected int titleBarColor = -1;
    protected int titleTextColor = -1;
    protected int titleBarLeftRes = -1;
    protected int titleBarRightRes = -1;
    protected int titleBarRes = -1;
    private int statusBarColor = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_TRANSLUCENT_STATUS exists from API 19 onward.
        if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(true);
        }
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        // Used as a colour resource id; -1 falls back to colorPrimary.
        this.statusBarColor = KwlTradeConfig.getInstance().getStatusBarColor();
        if (this.statusBarColor == -1) {
            tintManager.setStatusBarTintResource(R.color.colorPrimary);
        } else {
            tintManager.setStatusBarTintResource(this.statusBarColor);
        }
        this.titleBarColor = KwlTradeConfig.getInstance().getTitleBarColor();
        this.titleTextColor = KwlTradeConfig.getInstance().getTitleTextColor();
        this.titleBarLeftRes = KwlTradeConfig.getInstance().getTitleBarLeftRes();
        this.titleBarRightRes = KwlTradeConfig.getInstance().getTitleBarRightRes();
        this.titleBarRes = KwlTradeConfig.getInstance().getTitleBarRes();
    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        if (on) {
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        } else {
            winParams.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
        // The changed flags take effect only once the attributes are written back.
        win.setAttributes(winParams);
    }

    @Override
    protected void onStart() {
        // When offline it only shows a toast and skips initialisation; super.onStart runs either
        // way.
        if (!isNetworkAvailable(this)) {
            Toast.makeText(this, "网络走神了,请检查网络", Toast.LENGTH_SHORT).show();
        } else {
            if (KwlTradeConfig.getInstance().getSecuUrlMap() == null) {
                TradeModel.querySecuUrlData(this);
                // Network calls are not allowed on the main thread, so the lookup runs on its own
                // thread. A subclass's onCreate runs before onStart, so JSON it builds there uses
                // the IP value held at that time.
                if (KwlTradeConfig.ip.equals("")) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            KwlTradeConfig.ip = NetHelper.getRealIP();
                        }
                    }).start();
                }
                // Shown whenever the URL map was missing, even though the query has just been
                // started.
                Toast.makeText(this, "交易初始化中，请刷新重试", Toast.LENGTH_SHORT).show();
            }
        }
        super.onStart();
    }

    /**
     * True only when an active network is both connected and in state CONNECTED; a missing
     * service, no active network or any exception gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService("connectivity");
            if (connectivity != null) {
                NetworkInfo info = connectivity.getActiveNetworkInfo();
                if (info != null) {
                    if (info.isConnected() && info.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                    return false;
                }
                return false;
            }
        } catch (Exception e) {
        }
        return false;
    }
}
