/*
 * Drives the SMS verification flow against the backend. Each public method builds a request
 * entity, posts it as JSON through NetworkEngine, parses the reply with ParseJackson and reports
 * the outcome to every registered SmsCodeObserver through the private fire methods. A reply code
 * of 200 counts as success. Any other code is turned into a display text by LocalesStatus, and
 * transport errors become a fixed network-interruption message. smsSend and fetchTokenByPsd also
 * request a new image captcha through ImageLogic after each reply they handle. Calls are
 * asynchronous, so results reach callers only through the observers.
 */
package com.valleno.common.nniu.core.mvc.controller;

import android.text.TextUtils;
import android.util.Log;

import com.valleno.baseplatform.core.cache.CacheFactory;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.mvc.controller.ImageLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.network.request.PostRequest;
import com.valleno.baseplatform.core.status.LocalesStatus;
import com.valleno.baseplatform.core.util.DeviceUtils;
import com.valleno.baseplatform.core.util.MD5;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.baseplatform.core.util.Utils;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.observer.SmsCodeObserver;
import com.valleno.domain.dto.BaseResultEntity;
import com.valleno.domain.dto.user.signup.SmsCheckEntity;
import com.valleno.domain.dto.user.signup.SmsCheckResultEntity;
import com.valleno.domain.dto.user.signup.SmsRequestEntity;
import com.valleno.domain.dto.user.signup.SmsResendRequestEntity;
import com.valleno.domain.dto.user.signup.request.SmsCodeResultEntity;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 短信验证码逻辑处理控制器
 */
public class SmsCodeLogic extends BaseLogic<SmsCodeObserver> {


    /**
     * Returns the instance held by Singlton, so observers registered on it receive the results of
     * calls made from anywhere in the app.
     */
    public static SmsCodeLogic getInstace() {
        return Singlton.getInstance(SmsCodeLogic.class);
    }

    /**
     * 重新发送手机验证码
     *
     */
    public void smsResend(String phone) {
        // Only the mobile number is sent. Unlike smsSend, there is no captcha, type or
        // device_identity parameter.
        SmsResendRequestEntity smsResendRequestEntity =  new SmsResendRequestEntity();
        smsResendRequestEntity.setMobile(phone);
        // The cookie header is the value cached under "cookie" in the no-data cache, the same
        // value smsSend forwards.
        NetworkEngine.post(VallenoCommonApiConstants.API_SECURITY_SMS_RESEND)
                .headers("cookie", CacheFactory.getInstance().buildNoDataCaCheHelper().getAsString("cookie"))
                .upJson(ParseJackson.parseObjectToLightString(smsResendRequestEntity)).execute(new StringCallback(){
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.i("Mytag",call.toString());
                // A callback with a null Response is dropped without notifying observers, so
                // neither success nor failure reaches the UI in that case.
                if (response != null) {
                    BaseResultEntity baseResultEntit = ParseJackson.parseStringToObject(s, BaseResultEntity.class);
                    // A parse failure (null entity) takes the same else branch as a non-200 code.
                    // Both report the fixed expired-code text rather than a server-specific
                    // message.
                    if (baseResultEntit != null && baseResultEntit.getCode() == 200) {
                        fireFetchSmsCodeSuccess("验证码已发送");
                    } else {
                        fireFetchSmsCodeFailed("验证码失效，请重新获取");
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Any transport error is reported through the SMS-code failure channel with the
                // same network-interruption text.
                super.onError(call, response, e);
                fireFetchSmsCodeFailed("网络中断，请检查重连");
            }
        });
    }

    /**
     * 获取短信验证码
     */
    public void smsSend(String phone,String captcha_code,int type) {
        SmsRequestEntity smsRequestEntity = new SmsRequestEntity();
        smsRequestEntity.setMobile(phone);
        smsRequestEntity.setCaptcha_code(captcha_code);
        smsRequestEntity.setType(type);
        // device_identity is the Android ID, and the same value is appended to the captcha image
        // URL below. This makes the SMS request and the refreshed captcha use one device identity.
        NetworkEngine.post(VallenoCommonApiConstants.API_SECURITY_SMS_SEND+"?device_identity="+DeviceUtils.getAndroidID(Utils.getContext()))
                .headers("cookie", CacheFactory.getInstance().buildNoDataCaCheHelper().getAsString("cookie"))
                .upJson(ParseJackson.parseObjectToLightString(smsRequestEntity)).execute(new StringCallback(){
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (response != null) {
                    SmsCodeResultEntity smsCodeResultEntity = ParseJackson.parseStringToObject(s, SmsCodeResultEntity.class);
                    if (smsCodeResultEntity != null && smsCodeResultEntity.getCode() == 200) {
                        fireFetchSmsCodeSuccess("手机验证码获取成功");
                        // The image captcha is requested again after a successful send.
                        ImageLogic.getInstance().getAsynBitMapByURL(VallenoCommonApiConstants.API_SECURITY_IMAGE_CAPTCHA+"?device_identity="+DeviceUtils.getAndroidID(Utils.getContext()));
                    } else {
                        // When parsing fails, status code 0 is looked up, so LocalesStatus
                        // supplies the text for an unreadable reply. Otherwise the server code is
                        // passed as is; a reply code of 400, for example, looks up 400.
                        fireFetchSmsCodeFailed(LocalesStatus.getInstance().getStatusValue(smsCodeResultEntity == null ? 0 : smsCodeResultEntity.getCode()));
                        // The captcha is also refreshed on failure, so a new one is requested
                        // after every handled reply, whatever its code.
                        ImageLogic.getInstance().getAsynBitMapByURL(VallenoCommonApiConstants.API_SECURITY_IMAGE_CAPTCHA+"?device_identity="+DeviceUtils.getAndroidID(Utils.getContext()));
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                fireFetchSmsCodeFailed("网络中断，请检查重连");
            }
        });
    }
    /**
     * 请求AccessToken
     */
    public void fetchTokenByPsd(String phone,String captcha_Code,String psd,int captcha_type) {
        SmsRequestEntity smsRequestEntity = new SmsRequestEntity();
        smsRequestEntity.setMobile(phone);
        smsRequestEntity.setCaptcha_code(captcha_Code);
        smsRequestEntity.setType(captcha_type);
        // The request body is the same as in smsSend, plus the password. The password goes through
        // MD5.SZpsd before it is set, so the plain psd is never placed in the body.
        smsRequestEntity.setPassword(MD5.SZpsd(psd));
        // The URL carries both device_identity and the access token cached by SignInLogic. Unlike
        // smsResend and smsSend, no cookie header is added.
        NetworkEngine.post(VallenoCommonApiConstants.API_SECURITY_SMS_SENDCAPTCHA+"?device_identity="+DeviceUtils.getAndroidID(Utils.getContext())+"&access_token="+SignInLogic.getInstance().getAccessTokenFromCache())
                .upJson(ParseJackson.parseObjectToLightString(smsRequestEntity))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // An empty body is ignored just like a null Response, so no observer
                        // callback fires in either case.
                        if (response != null && !TextUtils.isEmpty(s)) {
                            SmsCodeResultEntity smsCodeResultEntity = ParseJackson.parseStringToObject(s, SmsCodeResultEntity.class);
                            if (smsCodeResultEntity != null && smsCodeResultEntity.getCode() == 200) {
                                // The success text is the fixed message followed by a comma and
                                // the token from the reply data. For example, token abc gives the
                                // message ending in ",abc", so observers that need the token must
                                // split on the comma.
                                fireFetchSmsCodeSuccess("手机验证码获取成功,"+smsCodeResultEntity.getData().getToken());
                                ImageLogic.getInstance().getAsynBitMapByURL(VallenoCommonApiConstants.API_SECURITY_IMAGE_CAPTCHA+"?device_identity="+DeviceUtils.getAndroidID(Utils.getContext()));
                            }else{
                                // When the typed parse fails, the raw JSON is still read for its
                                // "code" field so the message can match the server code. If that
                                // read also fails, code stays 0.
                                int code = 0;
                                if (smsCodeResultEntity == null) {
                                    try {
                                        JSONObject object = new JSONObject(s);
                                        code = object.getInt("code");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }else{
                                    code = smsCodeResultEntity.getCode();
                                }
                                // In this branch the captcha is refreshed before observers hear of
                                // the failure, the reverse order of the success branch.
                                ImageLogic.getInstance().getAsynBitMapByURL(VallenoCommonApiConstants.API_SECURITY_IMAGE_CAPTCHA+"?device_identity="+DeviceUtils.getAndroidID(Utils.getContext()));
                                fireFetchSmsCodeFailed(LocalesStatus.getInstance().getStatusValue(code));
                            }

                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        fireFetchSmsCodeFailed("网络中断，请检查重连");
                    }
                });


    }

    /**
     * 检测验证码，返回Token
     */
    public void fetchToken(String mobileNum, String phoneCode) {
        // Input is checked locally in a fixed order: phone present, phone exactly 11 characters,
        // code present, code exactly 6 characters. The first failed check reports its message and
        // returns before any request. Only lengths are checked, not whether the characters are
        // digits.
        if (TextUtils.isEmpty(mobileNum)) {
            fireFetchSmsCodeFailed("手机号不能为空");
            return;
        } else if (mobileNum.length() != 11) {
            fireFetchSmsCodeFailed("手机号格式不正确");
            return;
        }

        if (TextUtils.isEmpty(phoneCode)) {
            fireFetchSmsCodeFailed("请输入手机验证码");
            return;
        } else if (phoneCode.length() != 6) {
            fireFetchSmsCodeFailed("请输入6位手机验证码");
            return;
        }
        SmsCheckEntity smsCheckEntity = new SmsCheckEntity();
        smsCheckEntity.setMobile(mobileNum);
        smsCheckEntity.setCode(phoneCode);

        // No cookie header and no query parameters are sent. Only the mobile number and code
        // travel in the JSON body.
        NetworkEngine.post(VallenoCommonApiConstants.API_SECURITY_SMS_CHECK)
                .upJson(ParseJackson.parseObjectToLightString(smsCheckEntity))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (response != null) {
                            SmsCheckResultEntity smsCheckResultEntity = ParseJackson.parseStringToObject(s, SmsCheckResultEntity.class);
                            // A null parse result is mapped to code 0, so it takes the failure
                            // path with the LocalesStatus text for 0.
                            int code = smsCheckResultEntity == null ? 0 : smsCheckResultEntity.getCode();
                            if (code == 200) {
                                // fireFetchTokenSuccess still drops a 200 reply whose data is
                                // null, and in that case observers get no callback at all.
                                fireFetchTokenSuccess(smsCheckResultEntity);
                            } else {
                                // Failures here go to onFetchTokenFailed with the numeric code as
                                // well as the text. The other methods pass only a message.
                                fireFetchTokenFailed(code, LocalesStatus.getInstance().getStatusValue(code));
                            }
                        } else {
                            // A null Response is reported as a network interruption through the
                            // SMS-code failure channel, not the token channel.
                            fireFetchSmsCodeFailed("网络中断，请检查重连");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        fireFetchSmsCodeFailed("网络中断，请检查重连");
                    }
                });
    }


    /**
     * Observers are notified in the order getObservers returns them, and the log line is written
     * once per observer.
     */
    private void fireFetchSmsCodeSuccess(String tipInfo) {
        for (SmsCodeObserver observer : getObservers()) {
            // tipInfo may carry a token, so it is not logged
            Logging.i("Mytag","fireFetchSmsCodeSuccess");
            observer.onFetchPhoneCodeSuccess(tipInfo);
        }
    }

    private void fireFetchSmsCodeFailed(String errorMsg) {
        for (SmsCodeObserver observer : getObservers()) {
            observer.onFetchPhoneCodeFailed(errorMsg);
        }
    }

    /**
     * A null entity, or one whose data is null, suppresses the callback for every observer.
     */
    private void fireFetchTokenSuccess(SmsCheckResultEntity smsCheckResultEntity) {
        if (smsCheckResultEntity == null || smsCheckResultEntity.getData() == null) {
            return;
        }
        for (SmsCodeObserver observer : getObservers()) {
            observer.onFetchTokenSuccess(smsCheckResultEntity);
        }

    }

    /**
     * The server code is passed alongside the localized message so observers can branch on the
     * code.
     */
    private void fireFetchTokenFailed(int reCode, String errorMsg) {
        for (SmsCodeObserver observer : getObservers()) {
            observer.onFetchTokenFailed(reCode, errorMsg);
        }
    }
}
