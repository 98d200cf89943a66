/*
 * Bridges JavaScript calls from a web page to native code. A JSON event from the page either
 * refreshes the user's login token or starts a WeChat or Alipay payment. Other bridge calls launch
 * an FSP session, hand back an encrypted request header, or raise a pay alert. Results go back to
 * the page through the inherited fireWebReturnToJava and the registered WebJsObserver list.
 * Callers share one instance from Singlton, so lastPay and lastData hold the most recent payment
 * request for any later reader.
 */
package com.valleno.common.nniu.core.mvc.controller;

import com.valleno.domain.dto.push.PushMsg;
import android.app.Application;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.valleno.baseplatform.core.cache.CacheFactory;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.network.model.HeadKey;
import com.valleno.baseplatform.core.update.CheckUpdate;
import com.valleno.baseplatform.core.util.AppUtils;
import com.valleno.baseplatform.core.util.ChannelUtil;
import com.valleno.baseplatform.core.util.DesUtil;
import com.valleno.baseplatform.core.util.DeviceUtils;
import com.valleno.baseplatform.core.util.NetworkUtils;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.SharedPreferencesHelper;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.core.util.Utils;
import com.valleno.baseplatform.coreui.util.ActivityManageUtil;
import com.valleno.baseplatform.mvc.controller.WebJsLogic;
import com.valleno.baseplatform.mvc.observer.WebJsObserver;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.domain.JsToNativeEntity;
import com.valleno.domain.dto.user.signin.response.TokenResultEntity;
import com.valleno.pay.mvc.controller.PayLogic;
import com.valleno.pusher.push.OnePush;
import com.valleno.pusher.push.utils.RomUtils;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import sdk.ml.fsp.enterfps.FspHelper;

public class PayWebLogic extends WebJsLogic<WebJsObserver> {
    /**
     * Prepay string of the most recent payment started by pushEvent; empty until one is started.
     */
    public String lastData = "";
    /**
     * Which payment branch pushEvent last took: 0 before any payment, 1 after the WeChat path, 2
     * after the Alipay path.
     */
    public int lastPay = 0;
    public String lastSkipRouterKey = "";
    public int lastPayType = 0;
    public String lastPayProduct = "";
    public int lastIsContinuePay = 0;
    
    /**
     * Returns the instance held by Singlton, so every caller shares the fields above.
     */
    public static PayWebLogic getInstance() {
        return Singlton.getInstance(PayWebLogic.class);
    }
    
    @JavascriptInterface
    @Override
    public void pushEvent(String eventString) {
        Logging.i("Mytag", "金方法了" + eventString);
        // The event is JSON shaped as JsToNativeEntity. A null message body means the page wants a
        // token refresh rather than a payment.
        JsToNativeEntity entity = ParseJackson.parseStringToObject(eventString, JsToNativeEntity.class);
        if (entity.getMessageBody() == null) {
            // Kept final so the asynchronous callbacks below can answer the JS function the page
            // named.
            final String finalCallback = entity.getNativeCallJS();
            String token = CacheFactory.getInstance().buildNoDataCaCheHelper().getStringBySP("push_token");
            // Push registration is started only when no push token is cached and the device is
            // online. The refresh request below is sent either way, carrying whatever token was
            // read.
            if (TextUtils.isEmpty(token) &&
                    NetworkUtils.isConnected(Utils.getContext())) {
                OnePush.init((Application) Utils.getContext().getApplicationContext());
            }
            String account = VallenoCommonApiConstants.PUSH_APPNAME;
            int platform = RomUtils.getPushChannelType();
            PushMsg msg = new PushMsg(token, 3, account,
                    AppUtils.getVersionName(Utils.getContext()), 13, 1, platform);
            // The refresh URL is built by plain concatenation, so the constant must end where the
            // access token belongs. For example, access token A, refresh token R and device ID D
            // give the constant followed by A&refresh_token=R&source=mobile&client_id=D. The
            // PushMsg goes up as the JSON body.
            NetworkEngine.post(VallenoCommonApiConstants.NEW_API_TOKEN_REFRESH + SignInLogic.getInstance()
                    .getAccessTokenFromCache() + "&refresh_token=" +
                    SignInLogic.getInstance().getTokenEntity()
                            .getRefresh_token() +
                    "&source=mobile&client_id=" + DeviceUtils.getAndroidID(Utils.getContext()))
                    .upJson(ParseJackson.parseObjectToLightString(msg)).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    TokenResultEntity entity = ParseJackson.parseStringToObject(s, TokenResultEntity.class);
                    Logging.i("network_self", "newToken code:" + entity.getCode());
                    // Only code 200 counts as success. The new token data is cached under
                    // "tokenkey" first so that refreshTokenEntity can reload from it.
                    if (entity.getCode() == 200) {
                        CacheFactory.getInstance().buildNoDataCaCheHelper().putObjecetBySP("tokenkey", entity.getData());
                        SignInLogic.getInstance().refreshTokenEntity();
                        try {
                            // Pauses 200 ms before answering the page, then passes it the raw
                            // response text.
                            Thread.sleep(200);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        fireWebReturnToJava(finalCallback, s);
                    } else {//token刷新失败
                        fireWebReturnToJava(finalCallback, "");
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    // A network error answers the page with an empty string, the same as a non-200
                    // code.
                    fireWebReturnToJava(finalCallback, "");
                }
            });
        } else if (entity.getMessageBody().getPaymethod() == 1L) {
            // Tells the page which channel was chosen ("1" or "2") before the payment SDK is
            // launched.
            fireWebReturnToJava("1");
            lastPay = 1;
            lastData = entity.getMessageBody().getPrepay();
            PayLogic.getInstance().wxpay(entity.getMessageBody().getPrepay());
        } else {
            fireWebReturnToJava("2");
            lastPay = 2;
            lastData = entity.getMessageBody().getPrepay();
            PayLogic.getInstance().alipayUrl(entity.getMessageBody().getPrepay());
        }
    }
    
    @JavascriptInterface
    public void startFsp(final String productId, final String riskScore) {
        Logging.i("StartFsp","productId : "+productId+"   riskScore:  "+riskScore);
        // Signing parameters are fetched asynchronously. FSP is launched only in the success
        // callback, on whichever activity is on top at that moment, with the timestamp sent as a
        // decimal string.
        FspLogic.getFspParams(new FspLogic.OnGetFspParamsListner() {
            @Override
            public void onGetFspParamsListner(String sign, int timeStamp, String uuid, String access_key) {
                FspHelper.startFps(ActivityManageUtil.getTopActivit(),sign,access_key,uuid,
                        timeStamp+"",productId,riskScore);
            }
            
            @Override
            public void onErro(String code) {
                // On failure the error code itself is shown as a toast.
                ToastUtils.showToastByTime(ActivityManageUtil.getTopActivit(),code);
            }
        });
          
    }
    
    @JavascriptInterface
    public void getRequestHead() {
        try {
            String algorithm = "Valleno";
            String idfa = DeviceUtils.getAndroidID(Utils.getContext());
            String appVersion = CheckUpdate.getVersionName(Utils.getContext());
            String mobileType = "Android";
            String channel = ChannelUtil.getChannelName(Utils.getContext());
            String osVersion = "Android_" + DeviceUtils.getSDKVersion();//rom信息
            String manufacturer = "Android_" + DeviceUtils.getManufacturer();//厂商信息
            // The choice depends only on whether Wi-Fi is enabled, so every other case is reported
            // as 4G.
            String netType = NetworkUtils.getWifiEnabled(Utils.getContext()) ? "WI-FI" : "4G";
            String ip = NetworkUtils.getIPAddress(true);
            String user_id = SharedPreferencesHelper.getInstance(Utils.getContext()).getString("user_cache_id_key", "");
            HeadKey key = new HeadKey();
            key.setAgent(algorithm);
            key.setIdfa(idfa);
            // The Android ID fills both the idfa and the imei fields.
            key.setImei(idfa);
            key.setAppVersion(appVersion);
            key.setMobileType(mobileType);
            key.setChannel(channel);
            key.setOsVersion(osVersion);
            key.setManufacturer(manufacturer);
            key.setNetEnvType(netType);
            key.setIp(ip);
            key.setUserId(user_id);
            
            // The header JSON is encrypted with DesUtil and wrapped, together with the plain user
            // ID, in a second JSON object, e.g. {"headEvents":"<cipher>","userId":"42"}.
            final String headValue = ParseJackson.parseObjectToLightString(key);
            String rquestHead = DesUtil.encrypt(headValue, "DES_KEY_PLACEHOLDER");
            HashMap<String, Object> map = new HashMap<>();
            map.put("headEvents", rquestHead);
            map.put("userId", user_id);
            String jsonHead = ParseJackson.pareKeyValueToJson(map);
            // Sets the inherited callback field so that the page's getRequestHead handler receives
            // the reply.
            callback = "getRequestHead";
            // The regex is an escaped newline, so any line breaks in the encoded JSON are removed
            // before sending.
            fireWebReturnToJava(callback, jsonHead.replaceAll("\\\n", ""));
        } catch (Exception e) {
            // If the failure happens before callback is set, the reply goes to whatever the
            // inherited callback field held earlier.
            fireWebReturnToJava(callback, "failed");
            e.printStackTrace();
        }
    }
    
    @JavascriptInterface
    public void alertMessage() {
        Logging.i("Mytag", "探矿了");
        // Notifies observers directly with "payAlert" rather than through a page callback.
        for (WebJsObserver observer : getObservers()) {
            observer.onWebReturn("payAlert");
        }
    }
}
