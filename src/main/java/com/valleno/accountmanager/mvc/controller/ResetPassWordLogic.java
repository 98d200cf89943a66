/*
 * Submits a new password together with a token to the forgot-password endpoint and reports the
 * outcome to every ResetPassWordObserver. The password is hashed and shortened before it is sent.
 * The reply is mapped to BaseResultEntity, whose code decides between the success and failure
 * notifications.
 */
package com.valleno.accountmanager.mvc.controller;

import com.valleno.accountmanager.mvc.observer.ResetPassWordObserver;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.status.LocalesStatus;
import com.valleno.baseplatform.core.util.MD5;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.domain.dto.BaseResultEntity;

import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class ResetPassWordLogic extends BaseLogic<ResetPassWordObserver> {
    public static ResetPassWordLogic getInstace() {
        return Singlton.getInstance(ResetPassWordLogic.class);
    }

    public void commitNewPassWord(String token, String password) {
        String md5_pass = "";
        try {
            // Keeps the 16 characters at indexes 8 to 23 of the digest string as the value sent.
            // If the digest algorithm is unavailable, the exception is printed and the empty
            // string is sent instead.
            md5_pass = MD5.getMD5_32(password).substring(8, 24);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        // The body has two fields, token and password, serialized from this map by
        // pareKeyValueToJson.
        Map<String, Object> mMap = new HashMap<>();
        mMap.put("token", token);
        mMap.put("password", md5_pass);
        NetworkEngine.post(VallenoCommonApiConstants.API_FORGETPSD).upJson(ParseJackson.pareKeyValueToJson(mMap)).execute(new StringCallback() {
            @Override
            public void onSuccess(String content, Call call, Response response) {
                BaseResultEntity baseResultEntity = ParseJackson.parseStringToObject(content, BaseResultEntity.class);
                // An unparsable body is reported with the network-interrupted message, the same
                // one used for transport errors.
                if (baseResultEntity == null) {
                    ResetPassWordLogic.this.commitNewPassWordFailed("网络中断，请检查重连");
                } else if (baseResultEntity.getCode() == 200) {
                    ResetPassWordLogic.this.commitNewPassWordSuccess("修改成功");
                } else {
                    // Non-200 codes are mapped to a message through LocalesStatus.
                    ResetPassWordLogic.this.commitNewPassWordFailed(LocalesStatus.getInstance().getStatusValue(baseResultEntity.getCode()));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ResetPassWordLogic.this.commitNewPassWordFailed("网络中断，请检查重连");
            }
        });
    }

    private void commitNewPassWordSuccess(String msg) {
        for (ResetPassWordObserver observer : getObservers()) {
            observer.onResetPSDSuccess(msg);
        }
    }

    private void commitNewPassWordFailed(String msg) {
        for (ResetPassWordObserver observer : getObservers()) {
            observer.onResetPSDFailed(msg);
        }
    }
}
