/*
 * Performs a third-party login by posting a login code to the server and reports the outcome to
 * registered ThirdLoginObserver instances. login first reads a cached push token. If the token is
 * empty while the device is online, it initialises push and reports failure without sending
 * anything. Otherwise it posts a PushMsg built from the token and device details as JSON, with
 * type, code, device id and version in the query. On a response it stores the login type and
 * checks the JSON "code" field, passing successful bodies to LoginSuccess before notifying
 * observers, who are reached through BaseLogic's getObservers.
 */
package com.valleno.accountmanager.mvc.controller;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.valleno.accountmanager.mvc.observer.ThirdLoginObserver;
import com.valleno.domain.dto.push.PushMsg;
import com.valleno.accountmanager.utils.LoginSuccess;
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
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.pusher.push.OnePush;
import com.valleno.pusher.push.utils.RomUtils;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdLoginLogic extends BaseLogic<ThirdLoginObserver> {

    /**
     * Callers must get the object through here, so that observers registered on it are the ones
     * that login notifies.
     */
    public static ThirdLoginLogic getInstance() {
        return Singlton.getInstance(ThirdLoginLogic.class);
    }

    /**
     * type becomes a path segment and code a query parameter, for example type "wx" and code "abc"
     * give API_THIRD_LOGIN + "wx/login?code=abc&client_id=<android
     * id>&source=mobile&version=<versionName>"; neither value is URL-encoded.
     */
    public void login(Context context, final String type, String code) {
        String pushToken = CacheFactory.getInstance().buildNoDataCaCheHelper().getStringBySP("push_token");
        // An empty token while offline falls through to the else branch, so the request is then
        // sent with an empty push token.
        if (TextUtils.isEmpty(pushToken) && NetworkUtils.isConnected(context)){
            OnePush.init((Application) context.getApplicationContext());
            thirdLoginFailed();
        }else {
            String pushName = VallenoCommonApiConstants.PUSH_APPNAME;
            int pushRom = RomUtils.getPushChannelType();
            String pushChannelVersion = AppUtils.getVersionName(context);
            // The numeric arguments are passed exactly as written.
            PushMsg pushMsg = new PushMsg(pushToken,3,pushName,pushChannelVersion, 10, 1, pushRom);
            // The logged URL masks the code and uses a fixed version literal, so it differs from
            // the URL actually posted.
            Logging.e("asd","url:"+VallenoCommonApiConstants.API_THIRD_LOGIN + type + "/login?code=" + "***" +
                    "&client_id=" + DeviceUtils.getAndroidID(context) + "&source=mobile"
                    +"&version="+ "hn_nniu1.4");
            NetworkEngine.post(VallenoCommonApiConstants.API_THIRD_LOGIN + type + "/login?code=" + code +
                    "&client_id=" + DeviceUtils.getAndroidID(context) + "&source=mobile"
                    +"&version="+ AppUtils.getVersionName(context))
                    .upJson(ParseJackson.parseObjectToLightString(pushMsg))
                    .execute(new StringCallback() {

                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            // The type is stored before the body is parsed, so it is kept even
                            // when the server reports failure.
                            CacheFactory.getInstance().buildNoDataCaCheHelper().putStringBySP("third_login_type",
                                    type);
                            Logging.e("asd", "login response received");
                        	try {
                				JSONObject jsonObject = new JSONObject(s);
                				// This local code shadows the method's code parameter.
                				int code = jsonObject.getInt("code");
                				if (code == 200) {
                					// A missing "data" object throws JSONException, which sends
                					// the flow to the failure branch.
                					JSONObject data=jsonObject.getJSONObject("data");
                                    Logging.e("asd","data keys:"+data.length());
                					// LoginSuccess gets the whole raw body and runs before any
                					// observer hears of success.
                					LoginSuccess.loginSeccssNextToDo(s);
                					thirdLoginSuccess();
                				} else {
                					thirdLoginFailed();
                				}
                			} catch (JSONException e) {
                				// Malformed JSON or a missing "code" field also ends in
                				// thirdLoginFailed.
                				e.printStackTrace();
                				thirdLoginFailed();
                			}
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            Logging.e("asder", "e:" + e);
                            // Network or HTTP errors give observers the same failure signal as a
                            // rejected login, with no detail.
                            thirdLoginFailed();
                        }
                    });
        }
    }

    /**
     * Notifies each observer from getObservers in iteration order; with none registered, nothing
     * happens.
     */
    private void thirdLoginFailed() {
        for (ThirdLoginObserver observer : getObservers()) {
            observer.thirdLoginFailed();
        }
    }

    private void thirdLoginSuccess() {
        for (ThirdLoginObserver observer : getObservers()) {
            observer.thirdLoginSuccess();
        }
    }


}
