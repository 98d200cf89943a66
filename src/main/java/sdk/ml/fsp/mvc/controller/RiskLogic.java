/*
 * Bridge object exposed to a WebView page, obtained as a singleton. templateMessage receives a
 * string array from JavaScript and splits it into a sign, middle parameters and a callback name.
 * fireJsCallBack then forwards those three to every RiskObersver inside a ForeTask. natvieCallBack
 * lets the page read the params field back as a compact JSON string.
 */
package sdk.ml.fsp.mvc.controller;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.valleno.baseplatform.core.async.task.ForeTask;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;

import sdk.ml.fsp.mvc.observer.RiskObersver;

public class RiskLogic extends BaseLogic<RiskObersver> {
    public static RiskLogic getInstance() {
        return Singlton.getInstance(RiskLogic.class);
    }

    public static final String POST_JSON_HANDLE = "postJsonHandle";
    public static final String FACE_RESCOGNISE = "faceRecognise";
    public static final String RECORD_VIDEO = "recordVideo";
    public static final String UPLOAD_CARD_IMAGE = "uploadCardImage";
    public static final String RISK_HANDLE = "riskEvaluationHandle";
    public static final String AUTH_HANDLE = "authHandle";
    public static final String BUY_COMPLETE_HANDLE = "buyCompleteHandle";
    public static final String CLOSE_WEB = "closeWebHandle";

    /**
     * Read by natvieCallBack; templateMessage builds a separate local array with the same name and
     * leaves this field unchanged.
     */
    public String[] params = new String[1];


    /**
     * WebView runs bridge methods on its own background thread, not on the main thread.
     */
    @JavascriptInterface
    public void templateMessage(String[] arr) {
        Log.i("RiskLogic", arr.length + "");
        int i = 0;
        String ssign = "";

        // This loop only logs: each element is printed after the first element, which i captures
        // on the first pass.
        for (String s : arr) {
            if (i == 0) {
                ssign = s;
                i++;
            }
            Log.i("RiskLogic", ssign + ":" + s);
        }
        String name = "";
        String sign = "";
        String[] params = new String[1];
        try {


            // Fewer than two elements cannot hold both a sign and a name, so nothing reaches
            // observers.
            if (arr.length < 2) {
                return;
            } else if (arr.length == 2) {
                name = arr[1];
                sign = arr[0];
            } else {
                // 首个元素为sign，末尾为回调名，中间为参数
                name = arr[arr.length - 1];
                sign = arr[0];
                // For [s, p1, p2, cb] the result is sign s, name cb and params [p1, p2]; the first
                // and last indexes are skipped while copying.
                params = new String[arr.length - 2];
                int i1 = 0;
                int j = 0;
                for (String s : arr) {
                    if (i1 == 0 || i1 == arr.length - 1) {
                        i1++;
                        continue;
                    }
                    params[j] = s;
                    j++;
                    i1++;

                }
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            Log.i("RiskLogic", "解析错误，数组下标越界");

        }
        fireJsCallBack(sign, params, name);

    }

    @JavascriptInterface
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public String natvieCallBack() {
        Log.i("Mytag", "callback 进入" + ParseJackson.parseObjectToLightString(params));
        return ParseJackson.parseObjectToLightString(params);
    }

    /**
     * Every observer receives the same params array object, so a change made by one observer is
     * seen by the next.
     */
    private void fireJsCallBack(String sign, String[] arr, String callBackNam) {

        new ForeTask(true) {
            @Override
            public void onFore() {
                for (RiskObersver riskObersver :
                        RiskLogic.this.getObservers()) {
                    riskObersver.onJsReturn(sign, arr, callBackNam);
                }

            }
        };
    }


}
