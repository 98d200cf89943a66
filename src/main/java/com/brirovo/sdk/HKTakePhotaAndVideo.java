/*
 * Checks for and shows PDF protocol documents kept in the cache directory given by KwlOpenConfig.
 * "hasCachePDFProtocolFile" reports whether a named file exists there.
 * "previewProtocolPDFByJYBNative" opens PDFPreviewActivity on that file, first writing it from a
 * base64 payload when it is absent. Both actions resolve the name against the cache directory and
 * reject any path that lands outside it after canonicalization. The viewer's outcome returns
 * through onActivityResult on the context stored by the latest execute call, and every reply goes
 * through success as one of three shared result objects.
 */
package com.brirovo.sdk;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;

import com.kingwelan.pdfmodule.PDFPreviewActivity;
import com.brirovo.sdk.activity.KwlOpenActivity;
import com.brirovo.trade.KwlTradeConfig;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class exposes methods in config.xml that can be called from JavaScript.
 */
public class HKTakePhotaAndVideo extends CordovaPlugin {
    public static String packageName = "";
    final static String RET_String_TRUE = "{\"result\":\"1\"}";
    final static String RET_String_FALSE = "{\"result\":\"0\"}";
    final static String RET_String_FINISH = "{\"result\":\"2\"}";
    /**
     * Built once when the class loads and passed to every success call, so they are shared by all
     * calls and must not be modified.
     */
    static JSONObject RET_S_FALSE;
    static JSONObject RET_S_TRUE;
    static JSONObject RET_S_FINISH;

    static {
        try {
            RET_S_FALSE = new JSONObject(RET_String_FALSE);
            RET_S_TRUE = new JSONObject(RET_String_TRUE);
            RET_S_FINISH = new JSONObject(RET_String_FINISH);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private CordovaInterface cordovaInterface;
    private CordovaPlugin cordovaPlugin;
    private CallbackContext callbackContext;
    /**
     * Request code for the PDF viewer; onActivityResult does not check it.
     */
    private final int REQUEST_OPEN_PDF = 100;

    private String tag = "HKTakePhotaAndVideo";

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
        return execute(cordova, this, action, args, callbackContext);
    }

    public boolean execute(CordovaInterface cordovaInterface, CordovaPlugin cordovaPlugin, String action, JSONArray args, CallbackContext callbackContext) {
        boolean bOperationHandled = true;

        this.cordovaInterface = cordovaInterface;
        this.cordovaPlugin = cordovaPlugin;
        // Kept so that onActivityResult can answer the call that opened the viewer.
        this.callbackContext = callbackContext;
        LogUtils.e(tag, "action-->" + action + "**args-->" + args.toString());


        // TextUtils.isEmpty also covers null; without a cache directory every action, unknown ones
        // included, gets result "0" and counts as handled.
        if (TextUtils.isEmpty(KwlOpenConfig.getInstance().getFullCacheDir())) {
            callbackContext.success(RET_S_FALSE);
            bOperationHandled = true;
        } else {
            if (action.equals("hasCachePDFProtocolFile")) {
                String protocol_FileName = "";

                JSONObject obj;
                try {
                    obj = args.getJSONObject(0);
                    protocol_FileName = obj.getString("protocol_FileName");
                } catch (JSONException e) {
                    e.printStackTrace();
                    callbackContext.success(RET_S_FALSE);
                    return true;
                }

                File cacheDir = new File(KwlOpenConfig.getInstance().getFullCacheDir());
                // The name is joined to the cache directory as given, so it may contain subfolders
                // or "..", which the check below resolves.
                File pdfFile = new File(cacheDir, protocol_FileName);

                // E.g. cache dir /c with name "../x.pdf" canonicalizes to /x.pdf, which lacks the
                // prefix "/c/", so the call replies "0".
                if (!isInsideDir(cacheDir, pdfFile)) {
                    callbackContext.success(RET_S_FALSE);
                    return true;
                }

                // A directory with that name counts as absent.
                if (pdfFile.exists() && pdfFile.isFile()) {
                    callbackContext.success(RET_S_TRUE);
                    LogUtils.e(tag, "has local");
                    bOperationHandled = true;
                } else {
                    callbackContext.success(RET_S_FALSE);
                    LogUtils.e(tag, "no local");
                    bOperationHandled = true;
                }
            } else if (action.equals("previewProtocolPDFByJYBNative")) {
                String protocol_FileName = "";
                String protocolTitle = "";
                String PDF_BASE64 = "";
                String protocolSubTitle = "";
                String protocolType = "";
                String protocolCheckText = "";

                JSONObject obj;
                try {
                    obj = args.getJSONObject(0);
                    // File name, title and PDF_BASE64 are required, while the subtitle and
                    // checkbox text default to empty and protocolType to "2".
                    protocol_FileName = obj.getString("protocol_FileName");
                    protocolTitle = obj.getString("protocolTitle");
                    PDF_BASE64 = obj.getString("PDF_BASE64");
                    protocolSubTitle = obj.optString("subTitle");
                    protocolType = obj.optString("protocolType", "2");
                    protocolCheckText = obj.optString("checkboxText");
                } catch (JSONException e) {
                    e.printStackTrace();
                    callbackContext.success(RET_S_FALSE);
                    return true;
                }

                File cacheDir = new File(KwlOpenConfig.getInstance().getFullCacheDir());
                File pdfFile = new File(cacheDir, protocol_FileName);

                if (!isInsideDir(cacheDir, pdfFile)) {
                    callbackContext.success(RET_S_FALSE);
                    return true;
                }

                // An existing file is opened as it is, and PDF_BASE64 is ignored; the title bar
                // extras are copied from KwlOpenActivity's static fields.
                if (pdfFile.exists() && pdfFile.isFile()) {
                    LogUtils.e(tag, "open local");
                    Intent intent = new Intent(cordovaInterface.getActivity(), PDFPreviewActivity.class);
                    intent.putExtra("TITLE_BAR_COLOR", KwlOpenActivity.titleBarColor);
                    intent.putExtra("TITLE_BAR_COLOR_RES", KwlOpenActivity.titleBarRes);
                    intent.putExtra("TITLE_TXT_COLOR", KwlOpenActivity.titleTextColor);
                    intent.putExtra("TITLE_LEFT_RES", KwlOpenActivity.titleBarLeftRes);
                    intent.putExtra("STATUS_COLOR", KwlOpenActivity.statusBarColor);
                    intent.putExtra("PDF_PATH", pdfFile.getAbsolutePath());
                    intent.putExtra("PDF_TITLE", protocolTitle);
                    intent.putExtra("PDF_NOTICE_TEXT", protocolSubTitle);
                    intent.putExtra("PDF_CHECK_TEXT", protocolCheckText);
                    intent.putExtra("PDF_TYPE", protocolType);

                    // No reply is sent here; the answer comes from onActivityResult when the
                    // viewer closes.
                    cordovaInterface.startActivityForResult(cordovaPlugin, intent, REQUEST_OPEN_PDF);

                    return true;

                } else {
                    // A directory already at that path cannot be replaced by the PDF, so the call
                    // replies "0".
                    if (pdfFile.exists() && pdfFile.isDirectory()) {
                        callbackContext.success(RET_S_FALSE);
                        return true;
                    } else {
                        // Creates any subfolders the name contains; the result of mkdirs is not
                        // checked, and a createNewFile failure replies "0".
                        File fileDir = pdfFile.getParentFile();
                        fileDir.mkdirs();

                        try {
                            pdfFile.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                            callbackContext.success(RET_S_FALSE);
                            return true;
                        }
                    }

                    try {
                        // Base64.DEFAULT decoding accepts line breaks in the payload, and invalid
                        // input throws IllegalArgumentException, which is caught below.
                        byte[] pdfBytes = Base64.decode(PDF_BASE64, Base64.DEFAULT);

                        // The finally block closes the stream even if the write throws.
                        FileOutputStream outputStream = new FileOutputStream(pdfFile);
                        try {
                            outputStream.write(pdfBytes);
                        } finally {
                            outputStream.close();
                        }

                        Intent intent = new Intent(cordovaInterface.getActivity(), PDFPreviewActivity.class);
                        LogUtils.e(tag, "save open");
                        intent.putExtra("TITLE_BAR_COLOR", KwlOpenActivity.titleBarColor);
                        intent.putExtra("TITLE_BAR_COLOR_RES", KwlOpenActivity.titleBarRes);
                        intent.putExtra("TITLE_TXT_COLOR", KwlOpenActivity.titleTextColor);
                        intent.putExtra("STATUS_COLOR", KwlOpenActivity.statusBarColor);
                        intent.putExtra("TITLE_LEFT_RES", KwlOpenActivity.titleBarLeftRes);
                        intent.putExtra("PDF_PATH", pdfFile.getAbsolutePath());
                        intent.putExtra("PDF_TITLE", protocolTitle);
                        intent.putExtra("PDF_NOTICE_TEXT", protocolSubTitle);
                        intent.putExtra("PDF_CHECK_TEXT", protocolCheckText);
                        intent.putExtra("PDF_TYPE", protocolType);

                        cordovaInterface.startActivityForResult(cordovaPlugin, intent, REQUEST_OPEN_PDF);

                        return true;// open view
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                        callbackContext.success(RET_S_FALSE);
                        return true;
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        callbackContext.success(RET_S_FALSE);
                        return true;
                    } catch (IOException e) {
                        e.printStackTrace();
                        callbackContext.success(RET_S_FALSE);
                        return true;
                    }

                }
            } else {
                bOperationHandled = false;
            }
        }

        return bOperationHandled;
    }

    /**
     * Canonical paths resolve ".." and symbolic links before comparing; the added separator keeps
     * a sibling such as "/cache2" from matching "/cache", and the directory itself also fails,
     * e.g. path "/cache" does not start with "/cache/"; an IOException counts as outside.
     */
    private static boolean isInsideDir(File baseDir, File file) {
        try {
            String base = baseDir.getCanonicalPath();
            String path = file.getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return path.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // RESULT_OK replies "1"; any other code, such as the user backing out, replies "2".
        if (resultCode == Activity.RESULT_OK) {
            callbackContext.success(RET_S_TRUE);
        } else {
            callbackContext.success(RET_S_FINISH);
        }
    }

    @Override
    public Boolean shouldAllowBridgeAccess(String url) {
        // Only the broker's own pages (the trade SDK's host) reach the plug-ins.
        return KwlTradeConfig.getInstance().isTradePage(url);
    }

    /**
     * Requests are never restricted by this plugin, whatever the url.
     */
    @Override
    public Boolean shouldAllowRequest(String url) {
        // Allow all normal browser requests to be made. Cordova "likes" to handle file:// and data:// URIs
        return true;
    }

    @Override
    public Boolean shouldOpenExternalUrl(String url) {
        // Cordova does not "like" tel: and other urls that should be handled externally, so blanket allow all external loads
        return true;
    }

    @Override
    public Boolean shouldAllowNavigation(String url) {
        // Only the broker's own pages open in the web view; others go out as external urls.
        return KwlTradeConfig.getInstance().isTradePage(url);
    }
}
