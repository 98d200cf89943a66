/*
 * Requests an image verification code, which requires an auth code held by AuthCode. When no auth
 * code is available, or the server answers 40009, it hands LoginLogic a callback that calls
 * getImageCode again, then asks LoginLogic to fetch a new auth code. A 200 reply that carries an
 * image string is passed to the observers' onGetImageSuccess. A reply with any other code, a 200
 * without an image, or unparsable JSON goes to onGetImageFailed.
 */
package com.valleno.accountmanager.mvc.controller;

import android.content.Context;
import android.text.TextUtils;

import com.valleno.accountmanager.modal.ImageDataRoot;
import com.valleno.accountmanager.mvc.observer.ImageVerfiCodeObserver;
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

public class ImageCodeLogic extends BaseLogic<ImageVerfiCodeObserver> {

    /**
     * Returns the instance kept by Singlton.
     */
    public static ImageCodeLogic getInstance() {
        return Singlton.getInstance(ImageCodeLogic.class);
    }


    /**
     * The context supplies the Android ID that is appended to the request URL. It is also passed
     * to LoginLogic when an auth code must be fetched.
     */
    public void getImageCode(final Context context) {
        Logging.e("asd", "url:" + VallenoCommonApiConstants.API_IMAGE_VERFI + DeviceUtils.getAndroidID(context));
        AuthCode.getAuthCode();

        // A null or empty auth code triggers the fetch-then-retry path instead of a request. The
        // callback is set before getAuthorizationCode is called so it is in place when that call
        // finishes.
        if (TextUtils.isEmpty(AuthCode.getAuthCode())) {
            // 没有授权码时先获取授权码，获取完成后重新请求
            LoginLogic.getInstance().setAuthCodeFinish(new LoginLogic.AuthCodeFinish() {
                @Override
                public void doNext() {
                    getImageCode(context);
                }
            });
            LoginLogic.getInstance().getAuthorizationCode(context);
        } else {
            // The URL is API_IMAGE_VERFI followed directly by the Android ID, then the auth_code
            // parameter.
            NetworkEngine.get(VallenoCommonApiConstants.API_IMAGE_VERFI + DeviceUtils.getAndroidID(context) + "&auth_code=" + AuthCode.getAuthCode()).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    Logging.e("asd", "s:" + s);
                    try {
                        // The body is parsed twice: first with JSONObject to read the code, then
                        // with Jackson into ImageDataRoot. A missing or non-integer code throws
                        // JSONException and ends in the failure path.
                        JSONObject object = new JSONObject(s);

                        int code = object.getInt("code");

                        // Success is reported only for code 200 with a non-null image. A 200
                        // without an image is reported as a failure.
                        if (code == 200) {
                            ImageDataRoot data = ParseJackson.parseStringToObject(s, ImageDataRoot.class);
                            if (data != null && data.getData() != null && data.getData().getImage() != null) {
                                getImageCodeSuccess(data.getData().getImage());
                            } else {
                                getImageCodeFailed();
                            }
                        } else if (code == 40009) {
                            // 授权码失效，重新获取后再请求
                            LoginLogic.getInstance().setAuthCodeFinish(new LoginLogic.AuthCodeFinish() {
                                @Override
                                public void doNext() {
                                    getImageCode(context);
                                }
                            });
                            // Uses the same retry hook as the missing-auth-code branch, so a fresh
                            // auth code leads to another full getImageCode call.
                            LoginLogic.getInstance().getAuthorizationCode(context);
                        } else
                            getImageCodeFailed();
                    } catch (JSONException e) {
                        // Malformed JSON is logged and reported to observers as a failure.
                        e.printStackTrace();
                        getImageCodeFailed();
                    }
                }
            });
        }
    }

    /**
     * Notifies every observer of a failure, without a message.
     */
    private void getImageCodeFailed() {
        for (ImageVerfiCodeObserver observer : getObservers()) {
            observer.onGetImageFailed();
        }
    }

    /**
     * Passes the image string from the response data to every observer.
     */
    private void getImageCodeSuccess(String url) {
        for (ImageVerfiCodeObserver observer : getObservers()) {
            observer.onGetImageSuccess(url);
        }
    }
}
