/*
 * Registers a new account by posting the mobile number, password, SMS code and push registration
 * details, then routes the server's JSON code to one of three observer callbacks. Before sending,
 * it reads the cached push token. If that token is empty and the device is online, it restarts
 * push initialisation, but the value already read is the one placed in this request. On code 200,
 * the raw response goes to LoginSuccess before observers hear of success, so post-login handling
 * runs first.
 */
package com.valleno.accountmanager.mvc.controller;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.valleno.accountmanager.mvc.observer.SignUpObserver;
import com.valleno.domain.dto.push.PushMsg;
import com.valleno.accountmanager.request.RegisterRequest;
import com.valleno.accountmanager.utils.LoginSuccess;
import com.valleno.baseplatform.core.cache.CacheFactory;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.network.request.PostRequest;
import com.valleno.baseplatform.core.util.AppUtils;
import com.valleno.baseplatform.core.util.DeviceUtils;
import com.valleno.baseplatform.core.util.NetworkUtils;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.baseplatform.core.util.Utils;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.pusher.push.OnePush;
import com.valleno.pusher.push.utils.RomUtils;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * desc：注册页面
 */

public class SignUpLogic extends BaseLogic<SignUpObserver> {
    //////@Singlton mode
    public static SignUpLogic getInstance() {
        return Singlton.getInstance(SignUpLogic.class);
    }

    /**
     * @desc 注册请求
     */

    public void register(Context context, String phone_number, String password, String authcode) {
        final RegisterRequest registerRequest = new RegisterRequest();
        registerRequest.setMobile(phone_number);
        registerRequest.setPasswd(password);
        registerRequest.setSms_code(authcode);
        // An empty or missing cached token is passed as-is into PushMsg.
        String push_channelid = (CacheFactory.getInstance().buildNoDataCaCheHelper().getStringBySP("push_token"));
        if (TextUtils.isEmpty(push_channelid) && NetworkUtils.isConnected(context)) {
            //再请求一次Token
            OnePush.init((Application) context.getApplicationContext());
        }
        String appname = VallenoCommonApiConstants.PUSH_APPNAME;
        // The push channel type comes from RomUtils and is sent together with the app name and
        // version name inside PushMsg.
        int platmer = RomUtils.getPushChannelType();
        PushMsg pushMsg = new PushMsg(
                push_channelid,
                3,
                appname,
                AppUtils.getVersionName(context),
                13,
                1,
                platmer);
        // PushMsg is serialized to its own JSON string and stored as a field, so the request body
        // carries JSON text nested inside the outer JSON.
        registerRequest.setPush_msg(ParseJackson.parseObjectToLightString(pushMsg));
        Logging.e("asd", "注册请求URL:"+ VallenoCommonApiConstants.API_REGISTER + DeviceUtils.getAndroidID(context) + "&source=mobile&version=" + AppUtils.getVersionName(context) + "&client_id=" + DeviceUtils.getAndroidID(Utils.getContext()));
        // The Android ID is concatenated straight onto API_REGISTER, and then source, version and
        // client_id are added as query parameters. client_id reads the ID through
        // Utils.getContext() rather than through the context that was passed in.
        PostRequest postRequest = NetworkEngine
                .post(VallenoCommonApiConstants.API_REGISTER + DeviceUtils.getAndroidID(context) + "&source=mobile&version=" + AppUtils.getVersionName(context) + "&client_id=" + DeviceUtils.getAndroidID(Utils.getContext()))
                .upJson(ParseJackson.parseObjectToLightString(registerRequest));
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject jaonobject;
                int code = 0;
                // A null body ends the callback without notifying any observer.
                if (s != null) {
                    Logging.e("asd", "注册返回 s:"+s);
                    try {
                        jaonobject = new JSONObject(s);
                        code = jaonobject.getInt("code");
                        if (code == 200) {
                            // getJSONObject throws JSONException when data is missing or is not an
                            // object. A 200 reply without a data object therefore ends in the
                            // generic failure message instead of success.
                            jaonobject.getJSONObject("data");
                            //200，1、注册并登陆成功后的逻辑
                            LoginSuccess.loginSeccssNextToDo(s);

                            signUpSuccrss();
                        } else if (code == 41016) {// 已经注册过了
                            registed();

                        } else {//非200

                            // Other codes pass on the server's message field. If that field is
                            // absent, getString throws and the generic failure text is sent
                            // instead.
                            signUpFailed(jaonobject.getString("message"));
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                        signUpFailed("注册失败");
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Every transport failure produces the same fixed network message.
                signUpFailed("网络中断，请检查重连");
            }
        });
    }

    // 注册成功之后
    private void signUpSuccrss() {
        for (SignUpObserver observer : getObservers()) {
            observer.registerSuccess();
        }
    }

    private void signUpFailed(String message) {
        for (SignUpObserver observer : getObservers()) {
            observer.registerFailed(message);
        }
    }

    //已经注册过了
    private void registed() {
        for (SignUpObserver observer : getObservers()) {
            observer.registered();
        }
    }

}
