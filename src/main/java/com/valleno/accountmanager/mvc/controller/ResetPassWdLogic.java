/*
 * Resets a password with an SMS code by posting a JSON ResetPassWdRequest and reporting the result
 * to every ResetPassWdObserver. The reply is read with org.json rather than mapped to an entity
 * class, so the code and message fields are looked up by name.
 */
package com.valleno.accountmanager.mvc.controller;

import android.content.Context;

import com.valleno.accountmanager.mvc.observer.ResetPassWdObserver;
import com.valleno.accountmanager.request.ResetPassWdRequest;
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

public class ResetPassWdLogic extends BaseLogic<ResetPassWdObserver> {

    public static ResetPassWdLogic getInstace() {
        return Singlton.getInstance(ResetPassWdLogic.class);
    }

    /**
     * phone goes into the request's user_id field. context is used only to read the device's
     * Android ID for the URL.
     */
    public void ResetPassWd(Context context, String phone, String passwd, String identifyCode) {

        ResetPassWdRequest resetPassWdRequest = new ResetPassWdRequest();
        resetPassWdRequest.setUser_id(phone);
        resetPassWdRequest.setPasswd(passwd);
        resetPassWdRequest.setSms_code(identifyCode);

        // The Android ID is concatenated directly onto API_RESET_PASSWD with no separator added
        // here.
        NetworkEngine.post(VallenoCommonApiConstants.API_RESET_PASSWD+ DeviceUtils.getAndroidID(context)).upJson(ParseJackson.parseObjectToLightString(resetPassWdRequest)).execute(new StringCallback() {
            @Override
            public void onSuccess(String content, Call call, Response response) {
                try {
                    JSONObject responseObj = new JSONObject(content);
                    // Code 200 means success. Any other code forwards the server's message text to
                    // observers.
                    if (responseObj.getInt("code") == 200) {
                        resetSuccess();
                    } else {
                        resetFailed(responseObj.getString("message"));
                    }
                } catch (JSONException e) {
                    // This path is taken when the body is not JSON, lacks code, or is a non-200
                    // reply without message. It is reported with a generic reset-failed message.
                    e.printStackTrace();
                    resetFailed("重置失败");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                resetFailed("网络中断，请检查重连");
            }
        });
    }

    private void resetFailed(String status) {
        for (ResetPassWdObserver observer : getObservers()) {
            observer.resetFailed(status);
        }
    }

    private void resetSuccess() {
        for (ResetPassWdObserver observer : getObservers()) {
            observer.resetSuccess();
        }
    }
}
