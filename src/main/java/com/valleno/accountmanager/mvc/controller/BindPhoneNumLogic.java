/*
 * Binds a phone number to an account after a third-party login, then signs the user in.
 * bindPhoneNum registers this object with SignInLogic and posts the mobile, SMS code, token and a
 * login-type code. A reply with code 200 goes to SignInLogic.signIn, and its result returns
 * through onSignInSuccess or onSignInFailed. bindSuccess and bindFailed both notify the observers
 * and unregister from SignInLogic.
 */
package com.valleno.accountmanager.mvc.controller;

import android.content.Context;

import com.valleno.accountmanager.mvc.observer.BindPhoneNumObserver;
import com.valleno.accountmanager.request.BindPhoneNumRequest;
import com.valleno.baseplatform.core.cache.CacheFactory;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.util.AppUtils;
import com.valleno.baseplatform.core.util.DeviceUtils;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.common.nniu.core.mvc.observer.SignInObserver;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class BindPhoneNumLogic extends BaseLogic<BindPhoneNumObserver> implements SignInObserver {
    public static BindPhoneNumLogic getInstace(){
        return Singlton.getInstance(BindPhoneNumLogic.class);
    }

    public void bindPhoneNum(Context context, String mobile, String sms_code, String access_token) {
        // Registers before the request so the sign-in result that a successful bind triggers
        // reaches this object.
        SignInLogic.getInstance().addObserver(this);
        BindPhoneNumRequest request = new BindPhoneNumRequest();
        request.setMobile(mobile);
        request.setSms_code(sms_code);
        request.setAccess_token(access_token);
        //区分第三方类型
        String sns_type = CacheFactory.getInstance().buildNoDataCaCheHelper().getStringBySP("third_login_type");
        Logging.e("BindPhoneNumLogic",sns_type);
        // Maps the stored third-party type to a number: "mqq" gives 1, "sina" gives 2, and any
        // other value gives 3.
        switch (sns_type){
            case "mqq":
                request.setSns_type(1);
                break;
            case "sina":
                request.setSns_type(2);
                break;
            default:
                request.setSns_type(3);
                break;
        }
        Logging.e("setSns_type","Sns_type:"+request.getSns_type());
        // The Android ID is appended straight after the endpoint constant, followed by
        // source=mobile and the app version name as query parameters. The connection timeout is
        // 5000 ms.
        NetworkEngine.post(VallenoCommonApiConstants.API_BIND_PHONE_NUM + DeviceUtils.getAndroidID(context) + "&source=mobile&" +
                "version=" + AppUtils.getVersionName(context))
                .upJson(ParseJackson.parseObjectToLightString(request))
                .connTimeOut(5000)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject object = new JSONObject(s);
                            int code = object.getInt("code");
                            // The outcome depends on the reply's own code field, not on the HTTP
                            // status. Any other code passes the server message to observers, and
                            // unparsable JSON reports a generic bind failure.
                            if(code== 200){
                                //请求登录
                                Logging.e("asder","s");
                                // The whole reply string is passed to sign-in. The bind counts as
                                // successful only when onSignInSuccess arrives.
                                SignInLogic.getInstance().signIn(s);
                            }else{
                                bindFailed(object.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            bindFailed("绑定失败");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        bindFailed("网络中断，请检查重连");
                    }


                });
    }

    private void bindFailed(String msg) {
        for (BindPhoneNumObserver bpno : getObservers()) {
            bpno.bindFailed(msg);
        }
        SignInLogic.getInstance().removeObserver(this);

    }

    private void bindSuccess(){
        for(BindPhoneNumObserver bpno:getObservers()){
            bpno.bindSuccess();
        }
        SignInLogic.getInstance().removeObserver(this);

    }

    @Override
    public void onSignInSuccess(String signInJsonStr) {
        bindSuccess();
    }

    @Override
    public void onSignInFailed(String msg) {
        bindFailed("绑定失败");
    }

    /**
     * Sign-out events are ignored; this class listens only for the sign-in result of a bind.
     */
    @Override
    public void SignOutSuccess(String msg) {

    }

    @Override
    public void SignOutFailed(String msg) {

    }
}
