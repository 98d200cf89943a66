/*
 * Bridges JavaScript in a WebView to native actions: its @JavascriptInterface methods let page
 * script show a call dialog, start payment, sign-in or stock-detail navigation, flag whether the
 * page has video, and hand a return value back. pushEvent parses one JSON message, keeps it in the
 * jsonObject and callback fields, and dispatches on its "nativecalljs" value; values with no
 * matching case do nothing. Return values travel through fireWebReturnToJava, which passes them to
 * every registered WebJsObserver. Because jsonObject, callback and haveVedio are instance fields,
 * each message overwrites what the previous one left.
 */
package com.valleno.baseplatform.mvc.controller;

import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.valleno.baseplatform.core.async.task.BackForeTask;
import com.valleno.baseplatform.core.async.task.ForeTask;
import com.valleno.baseplatform.core.cache.CacheFactory;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.router.RouterParamEntity;
import com.valleno.baseplatform.core.router.URLRouter;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.PhoneUtils;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.baseplatform.core.util.UIHelper;
import com.valleno.baseplatform.core.util.Utils;
import com.valleno.baseplatform.coreui.popupwindow.callback.OnLeftRightClickListener;
import com.valleno.baseplatform.coreui.popupwindow.impl.LeftIconDialogPopUpWindow;
import com.valleno.baseplatform.coreui.util.ActivityManageUtil;
import com.valleno.baseplatform.mvc.observer.WebJsObserver;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * web交互
 */

public class WebJsLogic<T> extends BaseLogic<WebJsObserver> {

    public static WebJsLogic getInstance() {
        return Singlton.getInstance(WebJsLogic.class);
    }

    //web交互接口名
    public static String WEB_JS_NAME = "android";

    public static String CALL_BACK_KEY = "nativeCallJS ";

    public static String JS_SEND_DATA_KEY = "messageBody";
    //回调方法名称
    protected String callback = "";

    /**
     * Starts false and changes only when a notifyhavevideo message supplies its isveideo value.
     */
    public boolean haveVedio = false;

    /**
     * 拨打电话
     */
    @JavascriptInterface
    public void callPhone(final String phone) {
        Logging.i("Mytag", "金方法了qqqq");
        // onBack only waits 200 ms, so the dialog built in onFore appears after that delay, on
        // whatever activity ActivityManageUtil reports as top at that moment.
        new BackForeTask(true) {

            @Override
            public void onBack() {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFore() {

                final LeftIconDialogPopUpWindow dialogPopupWindow = new LeftIconDialogPopUpWindow(ActivityManageUtil.getTopActivit());
                dialogPopupWindow.content(phone);
                dialogPopupWindow.setLeftRightClickListener(new OnLeftRightClickListener() {
                    @Override
                    public void onLeftClick() {
                        dialogPopupWindow.dismiss();
                    }

                    @Override
                    public void onRightClick() {
                        dialogPopupWindow.dismiss();
                        // Dialing happens only on the right button, after the dialog is dismissed;
                        // the left button just closes it.
                        PhoneUtils.dial(ActivityManageUtil.getTopActivit(), phone);
                    }
                });
                dialogPopupWindow.showPopupWindow();

            }
        };
    }

    /**
     * Holds the message most recently parsed by pushEvent; it is replaced whenever a new message
     * parses.
     */
    protected JSONObject jsonObject;

    /**
     * 方法供Js调用，在Android中提出方法，@JavascriptInterface可以免掉API版本问题
     *
     * @param json 调用的json字符串
     */
    @JavascriptInterface
    public void pushEvent(String json) {
        Logging.i("Mytag", "金方法了" + json);

        try {
            jsonObject = new JSONObject(json);
            // A message without "nativecalljs" throws here and is handled by the outer catch, so
            // nothing is dispatched.
            callback = jsonObject.getString("nativecalljs");

            switch (callback){
                case "topay":

                    Logging.i("Mytag", "WebJsLogic-->pushEvent:topay");
                    String id = "";
                    //商品类型
                    int type = 0;
                    //跳转的时间
                    int num = 0;
                    //是否时间连续性
                    int timeType = 0;
                    //服务类型
                    int serviceType = 0;
                    //是否是单品服务独有
                    int is_exclusive = 0;
                    //商品id
                    try {
                        // Each topay field is read in its own try, so a missing or mistyped key
                        // keeps its default ("" or 0) and the rest are still read; for example
                        // {"nativecalljs":"topay","id":"9"} yields type, num, timeType,
                        // serviceType and is_exclusive all 0.
                        id = jsonObject.getString("id");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    //商品类型
                    try {
                        type = jsonObject.getInt("type");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    //跳转的时间
                    try {
                        num = jsonObject.getInt("num");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    //是否时间连续性
                    try {
                        timeType = jsonObject.getInt("timeType");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    //服务类型
                    try {
                        serviceType = jsonObject.getInt("serviceType");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    //是否是单品服务独有
                    try {
                        is_exclusive = jsonObject.getInt("is_exclusive");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("pay_product_id_key", id);
                    bundle.putInt("pay_product_type_key", type);
                    // topay always marks the order as not a continuation, unlike continuepay,
                    // which sets 1.
                    bundle.putInt("is_continue_pay_key", 0);
                    bundle.putInt("pay_skip_num_key", num);
                    bundle.putInt("pay_skip_time_type_key", timeType);
                    bundle.putInt("serviceType_key", serviceType);
                    bundle.putInt("is_exclusive_key", is_exclusive);

                    Object token = CacheFactory.getInstance().buildNoDataCaCheHelper().getObjectBySP("tokenkey",Object.class);
                    // With no stored token the same bundle goes to the sign-in route instead of
                    // the pay route; otherwise the pay screen starts with request code 104.
                    if (token == null) {
                        URLRouter.from(Utils.getContext()).params(bundle).jump("ihayner://signin:3201");
                    } else {
                        UIHelper.startAcitivtyByRouter(ActivityManageUtil.getTopActivit(), "ihayner://pay:10009", bundle,104);
                    }
                    break;

                case "continuepay":
                    Logging.i("Mytag", "WebJsLogic-->pushEvent:continuepay");
                    // Here the reads are not guarded, so a missing type or id aborts the whole
                    // case through the outer catch and no screen opens.
                    int type_cp = jsonObject.getInt("type");
                    String id_cp = jsonObject.getString("id");
                    Bundle bundle_cp = new Bundle();
                    bundle_cp.putString("pay_product_id_key",id_cp);
                    bundle_cp.putInt("pay_product_type_key",type_cp);
                    bundle_cp.putInt("is_continue_pay_key",1);
                    Object token_cp = CacheFactory.getInstance().buildNoDataCaCheHelper().getObjectBySP("tokenkey",Object.class);
                    if(token_cp == null){
                        URLRouter.from(Utils.getContext()).params(bundle_cp).jump("ihayner://signin:3201");
                    }else{
                        // Unlike topay, no request code is passed.
                        UIHelper.startAcitivtyByRouter(ActivityManageUtil.getTopActivit(), "ihayner://pay:10009",bundle_cp);
                    }
                    break;

                case "notifyhavevideo":
                    Logging.i("Mytag", "WebJsLogic-->pushEvent:notifyhavevideo");
                    // getBoolean throws if isveideo is missing, leaving haveVedio unchanged.
                    haveVedio = jsonObject.getBoolean("isveideo");
                    break;

                case "gotoStockDetailPage":
                    RouterParamEntity routerParamEntity = new RouterParamEntity();
                    // logicData is itself a JSON string, so it is parsed a second time before
                    // stockCode is read.
                    JSONObject logicJson = new JSONObject(jsonObject.getString("logicData"));
                    String stockCode = logicJson.getString("stockCode");
                    // Keeps at most the first six characters: "123456.XY" becomes "123456", while
                    // a shorter code such as "12" is passed whole.
                    String code = stockCode.substring(0, Math.min(6, stockCode.length()));
                    routerParamEntity.setData(code);
                    Logging.i("Mytag", "跳转个股详情  " + code);
                    URLRouter.from(Utils.getContext()).jump("ihayner://stockdetail:11001", ParseJackson.parseObjectToLightString(routerParamEntity));
                    break;
            }



        } catch (JSONException e) {
            // Any JSONException from the cases above lands here, is logged, and the message is
            // dropped without a reply to the page.
            e.printStackTrace();
            Logging.i("Mytag", "异常;" + e.getMessage());
        }


    }


    @JavascriptInterface
    public void toAndroidReturn(String reValue) {
        Logging.i("Mytag", "WebJsLogic:触发onWebReturn回调");
        // The string from the page goes straight to observers; nothing here parses it.
        fireWebReturnToJava(reValue);
    }

    public void fireWebReturnToJava(final String reValue) {
        new ForeTask(true) {

            @Override
            public void onFore() {
                for (WebJsObserver observer : getObservers()) {
                    observer.onWebReturn(reValue);
                }
            }
        };

    }

    /**
     * Same as the one-argument form but also passes a callback name to observers.
     */
    public void fireWebReturnToJava(final String callback, final String reValue) {
        new ForeTask(true) {

            @Override
            public void onFore() {
                for (WebJsObserver observer : getObservers()) {
                    observer.onWebReturn(callback, reValue);
                }
            }
        };

    }
}
