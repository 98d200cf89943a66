// Stand-in for the Cordova web host activity (org.apache.cordova): loads the page into systemWebView, creates the plug-ins res/xml/config.xml names, runs the page's _cordovaNative.exec calls on them and hands them the activity's events.
package org.apache.cordova;

import android.app.Activity;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.apache.cordova.engine.SystemWebView;
import org.json.JSONArray;
import org.json.JSONException;
import org.xmlpull.v1.XmlPullParser;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CordovaActivity extends Activity implements CordovaInterface {
    protected SystemWebView systemWebView;
    private final Map<String, CordovaPlugin> plugins = new LinkedHashMap<>();
    private final ExecutorService threadPool = Executors.newCachedThreadPool();
    private final Handler main = new Handler(Looper.getMainLooper());
    private CordovaPlugin activityResultPlugin;
    private boolean webViewReady;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every plug-in is created here at start-up; Cordova creates one on its first call unless
        // config.xml marks it to load at start.
        loadPlugins();
    }

    /** The plug-ins of res/xml/config.xml: each feature's android-package class. */
    private void loadPlugins() {
        int id = getResources().getIdentifier("config", "xml", getPackageName());
        if (id == 0) return;
        try (XmlResourceParser xml = getResources().getXml(id)) {
            String feature = null;
            for (int e = xml.getEventType(); e != XmlPullParser.END_DOCUMENT; e = xml.next()) {
                if (e != XmlPullParser.START_TAG) continue;
                if ("feature".equals(xml.getName())) {
                    feature = xml.getAttributeValue(null, "name");
                } else if ("param".equals(xml.getName()) && feature != null
                        && "android-package".equals(xml.getAttributeValue(null, "name"))) {
                    CordovaPlugin plugin = (CordovaPlugin) Class.forName(xml.getAttributeValue(null, "value")).newInstance();
                    plugin.cordova = this;
                    plugins.put(feature, plugin);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("config.xml: " + e, e);
        }
    }

    public void loadUrl(String url) {
        if (!webViewReady) {
            webViewReady = true;
            systemWebView.getSettings().setJavaScriptEnabled(true);
            systemWebView.addJavascriptInterface(new NativeBridge(), "_cordovaNative");
            systemWebView.setWebViewClient(new WebViewClient());
            systemWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    onProgressed(view, newProgress);
                }
            });
        }
        systemWebView.loadUrl(url);
    }

    /** The page's load progress, 0 to 100. */
    protected void onProgressed(WebView view, int newProgress) {
    }

    public void stopRefresh() {
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public ExecutorService getThreadPool() {
        return threadPool;
    }

    @Override
    public void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode) {
        activityResultPlugin = command;
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        CordovaPlugin plugin = activityResultPlugin;
        activityResultPlugin = null;
        if (plugin != null) {
            plugin.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        for (CordovaPlugin plugin : plugins.values()) {
            plugin.onNewIntent(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (CordovaPlugin plugin : plugins.values()) {
            // Always false here; Cordova passes its KeepRunning setting, which is true by default.
            plugin.onResume(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        for (CordovaPlugin plugin : plugins.values()) {
            plugin.onPause(false);
        }
    }

    @Override
    protected void onDestroy() {
        threadPool.shutdown();
        super.onDestroy();
    }

    /** What the page's cordova.exec calls: the plug-in's action runs on the main thread. */
    public final class NativeBridge {
        @JavascriptInterface
        public void exec(final String service, final String action, final String callbackId, final String args) {
            // Cordova calls execute on the bridge's own thread; here it runs on the main thread.
            main.post(new Runnable() {
                @Override
                public void run() {
                    CordovaPlugin plugin = plugins.get(service);
                    // Unknown services, and actions for which execute returns false, get no answer
                    // here; Cordova sends the page an error for each.
                    if (plugin == null) return;
                    try {
                        plugin.execute(action, new JSONArray(args == null ? "[]" : args), new CallbackContext(callbackId, systemWebView));
                    } catch (JSONException e) {
                        // Bad arguments crash the app here; Cordova answers the page with a JSON
                        // error.
                        throw new IllegalArgumentException(e);
                    }
                }
            });
        }
    }
}
