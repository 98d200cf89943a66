/*
 * Shows a Cordova web page inside an activity with a refreshable custom title bar. The static show
 * overloads put the URL, the title and any user-agent suffixes in the Intent. They store title-bar
 * styling in static fields, which onCreate and initTitleBar read later. onCreate may tint the
 * status bar, shows a progress dialog, adds the user-agent entries, sets up the title bar and
 * loads the URL when it is non-empty. Load progress drives the progress bar and closes the dialog
 * at 100. The back key and the left title icon both go to showDialog, which chooses between asking
 * to exit, finishing and going back in web history, based on the current URL.
 */
package com.brirovo.sdk.activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.kwl.common.utils.LogUtil;
import com.brirovo.sdk.PermissionsChecker;
import com.brirovo.sdk.R;
import com.brirovo.sdk.bean.OpenAccountBean;
import com.brirovo.trade.view.RefreshTitleBar;
import com.brirovo.trade.web.SystemBarTintManager;

import java.util.List;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.engine.SystemWebView;

public class KwlOpenActivity extends CordovaActivity {
    /**
     * Filled from the "openUrl" extra; the page is loaded only when this is neither null nor
     * empty.
     */
    private String openUrl = "";

    private String title = "";
    /**
     * Each entry is appended to the WebView's default user agent, preceded by a space.
     */
    private List<String> userAgentStringList;
    /**
     * Set when a permission is denied; onResume skips the permission check while this dialog is
     * showing.
     */
    Dialog permissDialog;
    public RefreshTitleBar titleBar;
    private PermissionsChecker permissionsChecker; // 权限检测器
    /**
     * Matched in onRequestPermissionsResult to recognise this activity's own request.
     */
    public static int REQUEST_CODE_REQUEST_PERMISSION = 1;
    /**
     * Null-checked before every use in onProgressed.
     */
    protected ProgressBar progressBar;
    //自定义标题栏时用到的字段
    //设置标题栏颜色
    //设置标题文字颜色
    public static int titleBarColor = -1;
    public static int titleTextColor = -1;

    //标题栏左侧图资源
    public static int titleBarLeftRes = -1;
    //标题栏右侧图资源
    private static int titleBarRightRes = -1;
    //标题栏背景图资源
    public static int titleBarRes = -1;
    //状态栏颜色资源，-1 表示不自定义状态栏
    public static int statusBarColor = -1;

    /**
     * Puts only the URL and the title in the Intent; styling stays as the static fields already
     * hold it.
     */
    public static void show(Context ctx, String url, String title) {
        Intent intent = new Intent(ctx, KwlOpenActivity.class);
        intent.putExtra("openUrl", url);
        intent.putExtra("title", title);
        ctx.startActivity(intent);
    }

    /**
     * Stores the bar and text colours in the static fields before starting, so initTitleBar can
     * read them.
     */
    public static void show(final Context ctx, String url,
                            final String title, int titleBarColor, int titleTextColor) {
        Intent intent = new Intent(ctx, KwlOpenActivity.class);
        intent.putExtra("openUrl", url);
        intent.putExtra("title", title);
        KwlOpenActivity.titleBarColor = titleBarColor;
        KwlOpenActivity.titleTextColor = titleTextColor;
        ctx.startActivity(intent);
    }

    /**
     * Copies all six styling values from the bean. The user-agent list is added only when
     * non-empty, so otherwise onCreate reads null and keeps the default user agent.
     */
    public static void show(final Context ctx, OpenAccountBean bean) {
        Intent intent = new Intent(ctx, KwlOpenActivity.class);
        intent.putExtra("openUrl", bean.getUrl());
        intent.putExtra("title", bean.getTitleBarText());
        if (bean.getUserAgentStringList() != null && !bean.getUserAgentStringList().isEmpty())
            intent.putStringArrayListExtra("userAgentList", bean.getUserAgentStringList());

        KwlOpenActivity.titleTextColor = bean.getTitleTextColor();
        KwlOpenActivity.titleBarRes = bean.getTitleBarRes();
        KwlOpenActivity.titleBarLeftRes = bean.getTitleBarLeftRes();
        KwlOpenActivity.titleBarRightRes = bean.getTitleBarRightRes();
        KwlOpenActivity.statusBarColor = bean.getStatusBarColor();
        KwlOpenActivity.titleBarColor = bean.getTitleBarColor();
        ctx.startActivity(intent);
    }

    /**
     * Sets every styling field except titleBarColor, which keeps its earlier value, possibly the
     * primary colour that initTitleBar stored.
     */
    public static void show(final Context ctx, String url,
                            final String title, int titleBarRes, int titleBarLeftRes,
                            int titleBarRightRes, int titleTextColor, int statusBarColor) {
        Intent intent = new Intent(ctx, KwlOpenActivity.class);
        intent.putExtra("openUrl", url);
        intent.putExtra("title", title);
        KwlOpenActivity.titleTextColor = titleTextColor;
        KwlOpenActivity.titleBarRes = titleBarRes;
        KwlOpenActivity.titleBarLeftRes = titleBarLeftRes;
        KwlOpenActivity.titleBarRightRes = titleBarRightRes;
        KwlOpenActivity.statusBarColor = statusBarColor;
        ctx.startActivity(intent);
    }

    /**
     * Sets or clears FLAG_TRANSLUCENT_STATUS on the window attributes; the flag needs API 19.
     */
    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Applies only the styling values that are not -1. The background colour is applied before the
     * background resource, so a resource, when set, replaces the colour.
     */
    private void initTitleBar() {
        if (titleBarLeftRes != -1) titleBar.setLeftImg(titleBarLeftRes);
        if (titleBarRightRes != -1) titleBar.setRightImg(titleBarRightRes);
        if (KwlOpenActivity.titleBarColor != -1)
            titleBar.setBackgroundColor(KwlOpenActivity.titleBarColor);
        else {
            titleBar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            // Writes the primary colour back to the static field, so later launches treat it as an
            // explicitly chosen colour.
            KwlOpenActivity.titleBarColor = getResources().getColor(R.color.colorPrimary);
        }
        if (titleBarRes != -1) {
            titleBar.setBackgroundResource(KwlOpenActivity.titleBarRes);
        }
        if (titleTextColor != -1)
            titleBar.setTitleTextColor(titleTextColor);
        else titleTextColor = -1;
        titleBar.setTitleText(this.title);
        // Refresh starts the spinner, reloads the page and shows the progress dialog; onProgressed
        // stops both at 100.
        titleBar.setRefreshLis(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titleBar.startRefresh();
                systemWebView.reload();
                progressDialog(KwlOpenActivity.this);
            }
        });
        titleBar.setLeftLis(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is tinted only when statusBarColor is set. Its value is passed as a
        // resource id, not as a colour.
        if (KwlOpenActivity.statusBarColor != -1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//android 4.4+
                setTranslucentStatus(true);
            }
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            //设置显示透明状态栏
            tintManager.setStatusBarTintEnabled(true);
            //设置状态栏背景资源
            tintManager.setStatusBarTintResource(statusBarColor);
        }
        setContentView(R.layout.kwlopen_start);
        // Shown before any page loads; dismissProgressDialog closes it when progress reaches 100.
        progressDialog(this);
        try {
            this.openUrl = this.getIntent().getStringExtra("openUrl");
        } catch (Exception e) {
            Toast.makeText(this, "访问地址为空", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
        this.title = this.getIntent().getStringExtra("title");
        userAgentStringList = this.getIntent().getStringArrayListExtra("userAgentList");
        // Fills the inherited systemWebView field, which the refresh listener and showDialog use.
        systemWebView = (SystemWebView) findViewById(R.id.cordovaWebView);

        if (userAgentStringList != null && !userAgentStringList.isEmpty()) {
            // For example, with the list ["A", "B"] the user agent becomes the default string
            // followed by " A B".
            StringBuilder sb = new StringBuilder(systemWebView.getSettings().getUserAgentString());
            for (String userAgentString :
                    userAgentStringList) {
                sb.append(" ").append(userAgentString);
            }
            systemWebView.getSettings().setUserAgentString(sb.toString());
        }


        systemWebView.setFocusableInTouchMode(true);
        titleBar = (RefreshTitleBar) findViewById(R.id.open_title);
        titleBar.setLeftLis(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
        initTitleBar();
        // With a null or empty URL nothing is loaded.
        if (openUrl != null && !openUrl.isEmpty())
            loadUrl(openUrl);
    }

    /**
     * Empty hook, called by onProgressed when loading finishes.
     */
    @Override
    public void stopRefresh() {

    }

    @Override
    public void onResume() {
        super.onResume();

        // 缺少权限时, 检查并请求权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Runtime permissions are checked only when both the device API level and the app's
            // target SDK are 23 or higher.
            if (this.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
                // Skipped while the missing-permission dialog is up, so another request does not
                // open on top of it.
                if (permissDialog == null || !permissDialog.isShowing()) {
                    if (permissionsChecker == null)
                        permissionsChecker = new PermissionsChecker(this);
                    permissionsChecker.checkPermissions(this, REQUEST_CODE_REQUEST_PERMISSION);
                }
            }
        }
    }

    @Override
    @TargetApi(23)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_REQUEST_PERMISSION) {

            // The first denied result shows the missing-permission dialog and stops. An empty
            // grantResults array shows nothing.
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    permissDialog = permissionsChecker.showMissingPermissionDialog(this);
                    return;
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes to showDialog. The method returns false for every key and never calls
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showDialog();
        }
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onProgressed(WebView view, int newProgress) {
        super.onProgressed(view, newProgress);
        // 成功加载
        if (newProgress == 100) {
            stopRefresh();
            if (titleBar != null && titleBar.isRefreshing()) titleBar.stopRefresh();
            if (progressBar != null) progressBar.setVisibility(View.GONE);
            dismissProgressDialog();
        } else {
            // Shows the bar again when a new load begins after an earlier one finished and hid it.
            if (progressBar != null && progressBar.getVisibility() == View.GONE)
                progressBar.setVisibility(View.VISIBLE);
            if (progressBar != null)
                progressBar.setProgress(newProgress);
        }
    }

    //显示进度
    protected void progressDialog(final Context ctx) {
        // Closes any dialog still showing, so pd tracks a single progress dialog.
        if (pd != null && pd.isShowing()) pd.dismiss();
        pd = new Dialog(ctx, R.style.KWLTradeDialog);
        View view = LayoutInflater.from(ctx).inflate(R.layout.kwl_stock_trade_dialog, null);
        pd.setContentView(view);
        pd.show();
    }

    //关闭进度
    protected void dismissProgressDialog() {
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
            // Cleared so later isShowing checks do not act on a closed dialog.
            pd = null;
        }
    }

    private Dialog pd;

    /**
     * Checks in order: open-account route, then index route, then web history, then finish. For
     * example, ".../index.html#/openAcct/step2" contains the open-account marker, so the user is
     * asked to confirm. A null URL skips both route checks and goes to the history check.
     */
    private void showDialog() {
        LogUtil.i("url--->" + systemWebView.getUrl());
        String url = systemWebView.getUrl();
        if (url != null && url.contains("index.html#/openAcct")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("当前在开户过程中，是否退出?");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            // A null listener means "Cancel" only closes the dialog and the page stays open.
            builder.setNegativeButton("取消", null);
            builder.show();
        } else if (url != null && url.contains("index.html#/index")) {
            // The index route finishes at once, without going back through history.
            finish();
        } else if (systemWebView.canGoBack()) {
            systemWebView.goBack();
        } else {
            finish();
        }
    }
}
