/*
 * Requests an SMS verification code for a phone number and a purpose, using an authorization code
 * read from AuthCode. If no authorization code is stored, or the server answers 40009, it sets a
 * continuation on LoginLogic and asks LoginLogic for a fresh authorization code. When that
 * continuation runs, it calls getSmsCode again with the same arguments. All other outcomes reach
 * observers as success, already-registered, or failure with a message.
 */
package com.valleno.accountmanager.mvc.controller;

import android.content.Context;
import android.text.TextUtils;

import com.valleno.accountmanager.modal.SmsRequest;
import com.valleno.accountmanager.mvc.observer.SmsObserver;
import com.valleno.accountmanager.utils.AuthCode;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.util.DeviceUtils;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 获取短信验证码
 */
public class SmsGetLogic extends BaseLogic<SmsObserver> {

    public static SmsGetLogic getInstance() {
        return Singlton.getInstance(SmsGetLogic.class);
    }

    //注册
    public static final int TYPE_REGISTER = 1;
    //登录
    public static final int TYPE_LOGIN = 2;
    //找回密码
    public static final int TYPE_FIND_PASSWORD = 3;
    //修改绑定的手机号
    public static final int TYPE_MODIFY = 4;


    /**
     * All parameters are final because the retry continuations capture them to repeat exactly the
     * same request.
     */
    public void getSmsCode(final Context context, final String phoneNumber, final int type) {

        SmsRequest smsRequest = new SmsRequest();

        String authcode = AuthCode.getAuthCode();

        //发送认证授权码进行验证，如果没有则先重新请求获取
        if (TextUtils.isEmpty(authcode)) {
            // The continuation is set before the authorization request starts. Its doNext repeats
            // this whole call, which reads AuthCode again.
            LoginLogic.getInstance().setAuthCodeFinish(new LoginLogic.AuthCodeFinish() {
                @Override
                public void doNext() {
                    getSmsCode(context, phoneNumber, type);
                }
            });
            LoginLogic.getInstance().getAuthorizationCode(context);
        } else {
            smsRequest.setAuth_code(authcode);
            smsRequest.setMobile(phoneNumber);
            smsRequest.setType(type);
            // The Android ID is concatenated directly onto API_SMS_CODE, and the body carries the
            // auth code, mobile number and type.
            NetworkEngine.post(VallenoCommonApiConstants.API_SMS_CODE + DeviceUtils.getAndroidID(context))
                    .upJson(ParseJackson.parseObjectToLightString(smsRequest))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            Logging.e("asd", "获取短信返回:"+s);
                            JSONObject jaonobject;
                            int code = 0;
                            try {
                                // A body that is not valid JSON, or that lacks a code field,
                                // reports the generic failure text.
                                jaonobject = new JSONObject(s);
                                code = jaonobject.getInt("code");
                                if (code == 200) {
                                    getSmsCodeSuccess();
                                } else if (code == 40009) {// 重新获取授权后再次请求
                                    LoginLogic.getInstance().setAuthCodeFinish(new LoginLogic.AuthCodeFinish() {
                                        @Override
                                        public void doNext() {
                                            getSmsCode(context, phoneNumber, type);
                                        }
                                    });
                                    LoginLogic.getInstance().getAuthorizationCode(context);
                                } else if (code == 41016) {// 已经注册过了
                                    registered();
                                } else {
                                    // Any other code passes on the server's message field. If that
                                    // field is missing, the generic failure text is sent instead.
                                    getSmsCodeFailed(jaonobject.getString("message"));
                                }
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                                getSmsCodeFailed("获取失败");
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            // Every transport failure produces the same fixed network message.
                            getSmsCodeFailed("网络中断，请检查重连");
                        }
                    });

        }


    }

    private void getSmsCodeSuccess() {
        for (SmsObserver observer : getObservers()) {
            observer.getSmsCodeSuccess();
        }
    }

    private void getSmsCodeFailed(String message) {
        for (SmsObserver observer : getObservers()) {
            observer.getSmsCodeFailed(message);
        }
    }

    //已经注册过了
    private void registered() {
        for (SmsObserver observer : getObservers()) {
            observer.registered();
        }
    }
}
