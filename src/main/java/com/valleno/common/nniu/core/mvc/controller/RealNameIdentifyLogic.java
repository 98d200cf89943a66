/*
 * Handles the same JSON bridge event as the payment bridge, but for real-name verification. With
 * no message body it refreshes the login token and returns the result to the page. An event naming
 * "realNameSuccess" tells every RealNameIdentifyObserver that verification succeeded. Unlike the
 * payment bridge, it needs a cached push token before refreshing. All replies are fanned out to
 * observers through the private fireWebReturnToJava, which carries a filter key.
 */
package com.valleno.common.nniu.core.mvc.controller;

import com.valleno.domain.dto.push.PushMsg;
import android.app.Application;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.valleno.baseplatform.core.cache.CacheFactory;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.util.AppUtils;
import com.valleno.baseplatform.core.util.DeviceUtils;
import com.valleno.baseplatform.core.util.NetworkUtils;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.baseplatform.core.util.Utils;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.observer.RealNameIdentifyObserver;
import com.valleno.common.nniu.domain.JsToNativeEntity;
import com.valleno.domain.dto.user.signin.response.TokenResultEntity;
import com.valleno.pusher.push.OnePush;
import com.valleno.pusher.push.utils.RomUtils;

import okhttp3.Call;
import okhttp3.Response;

public class RealNameIdentifyLogic extends BaseLogic<RealNameIdentifyObserver> {

    /**
     * Returns the shared instance held by Singlton.
     */
    public static RealNameIdentifyLogic getInstance() {
        return Singlton.getInstance(RealNameIdentifyLogic.class);
    }

    @JavascriptInterface
    public void pushEvent(String eventString) {
        Logging.i("Mytag", "金方法了" + eventString);
        JsToNativeEntity entity = ParseJackson.parseStringToObject(eventString, JsToNativeEntity.class);
        if (entity.getMessageBody() == null) {
            final String finalCallback = entity.getNativeCallJS();
            String token = CacheFactory.getInstance().buildNoDataCaCheHelper().getStringBySP("push_token");
            // Without a cached push token, push registration is started and the page is answered
            // at once with a null filter key. The data is an empty string when online and a
            // network message when offline. The early return also skips the realNameSuccess check
            // below.
            if (TextUtils.isEmpty(token)) {
                OnePush.init((Application) Utils.getContext().getApplicationContext());
                if (NetworkUtils.isConnected(Utils.getContext())) {
                    fireWebReturnToJava(null, "");
                } else {
                    fireWebReturnToJava(null, "网络中断，请检查重连");
                }
                return;
            }
            String account = VallenoCommonApiConstants.PUSH_APPNAME;
            int platform = RomUtils.getPushChannelType();
            PushMsg msg = new PushMsg(token, 3, account,
                    AppUtils.getVersionName(Utils.getContext()), 13, 1, platform);
            // Same refresh request as the payment bridge: the constant is followed directly by the
            // cached access token, then the refresh token, source and device ID as query
            // parameters.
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
                    if (entity.getCode() == 200) {
                        CacheFactory.getInstance().buildNoDataCaCheHelper().putObjecetBySP("tokenkey", entity.getData());
                        SignInLogic.getInstance().refreshTokenEntity();
                        try {
                            // Waits 500 ms after caching and reloading the new token, then passes
                            // the raw response to the callback the page named.
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        fireWebReturnToJava(finalCallback, s);
                    } else {
                        fireWebReturnToJava(finalCallback, "");
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    // An error answers with an empty string, the same as a non-200 code.
                    fireWebReturnToJava(finalCallback, "");
                }
            });
        }
        // Checked whether or not a message body was present. When a refresh request was just sent,
        // this check runs before that request's reply arrives.
        if ("realNameSuccess".equals(entity.getNativeCallJS())) {
            fireRealNameIdentfySucees("认证成功");
        }
    }

    /**
     * Passes the success text to each registered observer in turn.
     */
    private void fireRealNameIdentfySucees(String data) {
        for (RealNameIdentifyObserver observer : getObservers()) {
            observer.fireRealNameIdentfySucees(data);
        }
    }

    /**
     * filterKey is the JS callback name, or null for the early push-token replies. It is handed
     * unchanged to every observer along with the data.
     */
    private void fireWebReturnToJava(String filterKey, String data) {
        for (RealNameIdentifyObserver observer : getObservers()) {
            observer.fireWebReturnToJava(filterKey, data);
        }
    }


}
