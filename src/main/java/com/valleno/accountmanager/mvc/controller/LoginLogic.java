/*
 * Runs three login-related flows against the server: requesting an SMS code, quick sign-in with
 * phone and SMS code, and account sign-in with password. Each outcome is fanned out to the
 * registered LoginObserver instances. When a flow finds no auth code, or the server answers 40009,
 * it stores a retry in authCodeFinish through setAuthCodeFinish. It then sets authCodeForSms and
 * calls getAuthorizationCode, which caches a fresh code and runs that retry. If fetching the code
 * fails, authCodeFailed clears the retry and reports the failure through the flow named by
 * authCodeForSms. Quick sign-in also needs a cached push token while the device is online.
 */
package com.valleno.accountmanager.mvc.controller;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.valleno.accountmanager.modal.SmsRequest;
import com.valleno.accountmanager.modal.UserDataRoot;
import com.valleno.accountmanager.mvc.observer.LoginObserver;
import com.valleno.accountmanager.request.AccountRequest;
import com.valleno.domain.dto.push.PushMsg;
import com.valleno.accountmanager.request.QuickSignInRequest;
import com.valleno.accountmanager.utils.AuthCode;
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

public class LoginLogic extends BaseLogic<LoginObserver> {

    /**
     * Pending retry that runs after a fresh auth code is cached. There is one slot for all flows,
     * so a flow that starts a fetch replaces any retry still waiting.
     */
    private AuthCodeFinish authCodeFinish;

    /**
     * The flow of the pending continuation: true for the SMS code, false for a login, null for a
     * continuation another logic set, whose observers are not this logic's.
     */
    private Boolean authCodeForSms;

    /**
     * Callers reach the shared observers and the pending retry through this accessor rather than
     * through a new instance.
     */
    public static LoginLogic getInstance() {
        return Singlton.getInstance(LoginLogic.class);
    }

    /**
     * This also resets authCodeForSms, which marks the retry as belonging to no flow of this
     * class. Every caller here sets the flag right after this call; in the opposite order the flag
     * would be wiped.
     */
    void setAuthCodeFinish(AuthCodeFinish authCodeFinish) {
        this.authCodeFinish = authCodeFinish;
        authCodeForSms = null;
    }

    /**
     * 获取授权码
     */
    public void getAuthorizationCode(final Context context) {
        final String key = "auth_code";
        // The cached value is only logged below; the request does not send it.
        final String auth_code = CacheFactory.getInstance().buildNoDataCaCheHelper().getStringBySP(key);
        Logging.e("asd", "DeviceUtils.getAndroidID(context)" + DeviceUtils.getAndroidID(context));
        Logging.e("asd", "url:" + VallenoCommonApiConstants.API_AUTH_CODE + DeviceUtils.getAndroidID(context));
        Logging.e("asd", "auth_code:" + auth_code);
        // A GET with the device's Android ID appended to the endpoint; there is no request body.
        NetworkEngine.get(VallenoCommonApiConstants.API_AUTH_CODE + DeviceUtils.getAndroidID(context)).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.getInt("code");
                    // Only code 200 caches a new auth code. Any other code, a JSON error or a
                    // network error ends the waiting flow; one of this logic's flows reports it to
                    // the observers.
                    if (code == 200) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        // A reply without an auth_code key throws JSONException here, so it takes
                        // the catch path below.
                        String auth_code = data.getString("auth_code");
                        if (auth_code != null) {
                            // The code must be cached before doNext, because the retry reads the
                            // auth code again and would otherwise see it still missing.
                            CacheFactory.getInstance().buildNoDataCaCheHelper().putStringBySP(key, auth_code);
                            Logging.e("asd", "auth_code:" + auth_code);

                            // With no retry pending, the new code is only cached.
                            if (authCodeFinish != null) {
                                authCodeFinish.doNext();
                            }
                        }
                    } else {
                        // For example, a reply with code 500 while an SMS retry is pending makes
                        // the observers receive getSmsFailed with the generic send-failure text.
                        authCodeFailed(false);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    authCodeFailed(false);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Transport failures pass true so the user sees the network-interrupted text
                // instead of the generic one.
                authCodeFailed(true);
            }
        });
    }

    /**
     * 获取验证码
     */
    public void getSmsCode(final Context context, final String phoneNumber) {

        // The request is filled and sent only in the else branch. The empty-code branch sends
        // nothing now; the retry calls this method again with the same phone number.
        final SmsRequest request = new SmsRequest();
        String authCode = AuthCode.getAuthCode();
        if (TextUtils.isEmpty(authCode)) {
            setAuthCodeFinish(new AuthCodeFinish() {
                @Override
                public void doNext() {
                    getSmsCode(context, phoneNumber);
                }
            });
            // Set after setAuthCodeFinish, which resets the flag. True makes a failed fetch report
            // through getSmsFailed.
            authCodeForSms = true;
            getAuthorizationCode(context);
        } else {
            request.setAuth_code(authCode);
            request.setMobile(phoneNumber);
            // The type constant from SmsGetLogic marks this SMS as one for login.
            request.setType(SmsGetLogic.TYPE_LOGIN);

            // The filled request is serialized as the JSON body, and the Android ID is appended to
            // the URL.
            NetworkEngine.post(VallenoCommonApiConstants.API_SMS_CODE + DeviceUtils.getAndroidID(context)).upJson(ParseJackson.parseObjectToLightString(request)).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int code = jsonObject.getInt("code");
                        if (code == 200) {
                            getSmsCodeSuccess();

                        } else if (code == 40009) {
                            setAuthCodeFinish(new AuthCodeFinish() {
                                @Override
                                public void doNext() {
                                    getSmsCode(context, phoneNumber);
                                }
                            });
                            authCodeForSms = true;
                            getAuthorizationCode(context);

                        } else {
                            // The server's message goes to the observers unchanged. A reply
                            // without a message key throws and falls to the catch, which sends the
                            // generic text.
                            getSmsCodeFailed(jsonObject.getString("message"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        getSmsCodeFailed("发送短信失败");

                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    getSmsCodeFailed("网络中断，请检查重连");
                }
            });
        }

    }

    /**
     * 获取验证码成功
     */
    private void getSmsCodeSuccess() {
        for (LoginObserver loginObserver : getObservers()) {
            loginObserver.getSmsSuccess();
        }
    }

    /**
     * 获取验证码失败
     */
    private void getSmsCodeFailed(String statusValue) {
        // statusValue is display text, either the server's message or one of the fixed texts in
        // this class.
        for (LoginObserver loginObserver : getObservers()) {
            loginObserver.getSmsFailed(statusValue);
        }
    }

    /**
     * 快速登录
     */
    public void quickSignin(final Context context, final String phoneNumber, final String smsCode) {

        // Unlike the other two flows, no auth code is sent. An auth code is fetched only when the
        // reply is 40009.
        QuickSignInRequest request = new QuickSignInRequest();
        request.setMobile(phoneNumber);
        request.setSms_code(smsCode);

        final String pushToken = CacheFactory.getInstance().buildNoDataCaCheHelper().getStringBySP("push_token");
        // With no push token while online, push registration is started and the attempt fails at
        // once, asking the user to retry. While offline, the request goes ahead with the token as
        // read.
        if (TextUtils.isEmpty(pushToken) && NetworkUtils.isConnected(context)) {
            OnePush.init((Application) context.getApplicationContext());
            loginFialed("登录失败,请重试！");
            return;
        }
        String appName = VallenoCommonApiConstants.PUSH_APPNAME;
        int channel_type = RomUtils.getPushChannelType();
        PushMsg pushMsg = new PushMsg(pushToken, 3, appName, AppUtils.getVersionName(context), 10, 1, channel_type);
        // The push details go into the request's push_msg as a serialized JSON string.
        request.setPush_msg(ParseJackson.parseObjectToLightString(pushMsg));

        // The query ends with the Android ID, then &source=mobile and the app's version name.
        NetworkEngine.post(VallenoCommonApiConstants.API_FAST_LOGIN_ + DeviceUtils.getAndroidID(context) + "&source=mobile&version=" + AppUtils.getVersionName(context))
                .upJson(ParseJackson.parseObjectToLightString(request))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Logging.e("quicklogin", "s:" + s);
                        // The login type is stored before the reply is parsed, so it is recorded
                        // even for error codes or malformed replies.
                        CacheFactory.getInstance().buildNoDataCaCheHelper().putStringBySP("third_login_type", "quick_mobile");
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                // The parsed object is only logged. LoginSuccess receives the raw
                                // reply string.
                                UserDataRoot userDataRoot = ParseJackson.parseStringToObject(s, UserDataRoot.class);
                                Logging.e("asd", "userDataRoot:" + userDataRoot);
                                // Post-login handling runs before the observers hear of success.
                                LoginSuccess.loginSeccssNextToDo(s);
                                loginSuccess();

                            } else if (code == 40009) {
                                setAuthCodeFinish(new AuthCodeFinish() {
                                    @Override
                                    public void doNext() {
                                        quickSignin(context, phoneNumber, smsCode);
                                    }
                                });
                                // False makes a failed auth-code fetch report through loginFialed,
                                // and the retry reuses the same phone number and SMS code.
                                authCodeForSms = false;
                                getAuthorizationCode(context);

                            } else if (code == 40022) {
                                // A wrong verification code gets this fixed text instead of the
                                // server's message.
                                loginFialed("验证码错误");
                            } else {
                                loginFialed(jsonObject.getString("message"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            loginFialed("登录失败");

                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        loginFialed("网络中断，请检查重连");
                    }
                });
    }

    /**
     * 账号登录
     */
    public void accountLogin(final Context context, final String userId, final String passWord, final String imageCode) {
        // Same missing-code handling as getSmsCode, but a failed fetch reports as a login failure.
        String authCode = AuthCode.getAuthCode();
        if (TextUtils.isEmpty(authCode)) {
            setAuthCodeFinish(new AuthCodeFinish() {
                @Override
                public void doNext() {
                    accountLogin(context, userId, passWord, imageCode);
                }
            });
            authCodeForSms = false;
            getAuthorizationCode(context);
        } else {
            AccountRequest request = new AccountRequest();
            request.setAuth_code(authCode);
            request.setImage_code(imageCode);
            request.setPasswd(passWord);
            request.setUser_id(userId);
            final String pushToken = CacheFactory.getInstance().buildNoDataCaCheHelper().getStringBySP("push_token");
            // Unlike quickSignin, a missing token only starts push registration; the login request
            // is still sent with the token as read.
            if (TextUtils.isEmpty(pushToken) && NetworkUtils.isConnected(context)) {
                OnePush.init((Application) context.getApplicationContext());
            }
            String appName = VallenoCommonApiConstants.PUSH_APPNAME;
            int channel_type = RomUtils.getPushChannelType();
            PushMsg pushMsg = new PushMsg(pushToken, 3, appName, AppUtils.getVersionName(context), 10, 1, channel_type);
            request.setPush_msg(ParseJackson.parseObjectToLightString(pushMsg));
            Logging.e("asd", "url:" + VallenoCommonApiConstants.API_ACCOUNT_LOGIN_ + DeviceUtils.getAndroidID(context) + "source=mobile&version=" + AppUtils.getVersionName(context));
            NetworkEngine.post(VallenoCommonApiConstants.API_ACCOUNT_LOGIN_ + DeviceUtils.getAndroidID(context) + "&source=mobile&version=" + AppUtils.getVersionName(context))
                    .upJson(ParseJackson.parseObjectToLightString(request))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {

                            // As in quickSignin, this is stored before the reply is parsed.
                            CacheFactory.getInstance().buildNoDataCaCheHelper().putStringBySP("third_login_type", "account_mobile");
                            Logging.e("asd", "s:" + s);
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                int code = jsonObject.getInt("code");
                                if (code == 200) {
                                    UserDataRoot userDataRoot = ParseJackson.parseStringToObject(s, UserDataRoot.class);
                                    Logging.e("asd", "userData:" + userDataRoot);
                                    LoginSuccess.loginSeccssNextToDo(s);
                                    loginSuccess();

                                } else if (code == 42301) {
                                    // Code 42301 gets a fixed text that points the user to quick
                                    // sign-in.
                                    loginFialed("该手机号未注册，请使用快捷登录");
                                } else if (code == 40009) {
                                    setAuthCodeFinish(new AuthCodeFinish() {
                                        @Override
                                        public void doNext() {
                                            accountLogin(context, userId, passWord, imageCode);
                                        }
                                    });
                                    authCodeForSms = false;
                                    getAuthorizationCode(context);

                                } else {
                                    // Observers get the failure first and the image-check request
                                    // second. A missing err_count counts as zero.
                                    loginFialed(jsonObject.getString("message"));

                                    if (jsonObject.has("data")) {
                                        JSONObject data = jsonObject.getJSONObject("data");
                                        // For example, data {"err_count": 3} adds the image-check
                                        // request, while {"err_count": 2} gives only the failure.
                                        if (data.optInt("err_count") >= 3) {
                                            showImageVerfi();
                                        }
                                    }
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                loginFialed("登录失败");
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            loginFialed("网络中断，请检查重连");
                        }
                    });

        }
    }

    /**
     * Does nothing when no retry is pending. Clearing the retry first means a later failing reply
     * finds it null and stays silent. A null flag clears a retry set by another class without
     * notifying anyone here.
     */
    private void authCodeFailed(boolean networkError) {
        if (authCodeFinish == null) {
            return;
        }
        authCodeFinish = null;
        // networkError chooses between the network-interrupted text and the flow's generic failure
        // text.
        if (Boolean.TRUE.equals(authCodeForSms)) {
            getSmsCodeFailed(networkError ? "网络中断，请检查重连" : "发送短信失败");
        } else if (Boolean.FALSE.equals(authCodeForSms)) {
            loginFialed(networkError ? "网络中断，请检查重连" : "登录失败");
        }
    }

    /**
     * 显示图片验证码
     */
    private void showImageVerfi() {
        for (LoginObserver loginObserver : getObservers()) {
            loginObserver.showImageVerfi();
        }
    }

    private void loginSuccess() {
        for (LoginObserver loginObserver : getObservers()) {
            loginObserver.loginSuccess();
        }
    }

    /**
     * Used by both sign-in flows, and by authCodeFailed when a sign-in retry was pending.
     */
    private void loginFialed(String statusValue) {
        for (LoginObserver loginObserver : getObservers()) {
            loginObserver.loginFialed(statusValue);
        }
    }

    /**
     * One-method callback that holds the interrupted call with its arguments, so it can be rerun
     * once an auth code is cached.
     */
    interface AuthCodeFinish {
        public void doNext();
    }
}
