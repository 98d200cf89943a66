/*
 * Completes sign-up by posting a user name, a password derived by hashing, and a token, then tells
 * observers whether the server's result code was 200. The request runs asynchronously, and its
 * result arrives only through onSignUpSuccess or onSignUpFailed.
 */
package com.valleno.accountmanager.mvc.controller;

import com.valleno.accountmanager.mvc.observer.SignUpSecondStepObserver;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.network.request.PostRequest;
import com.valleno.baseplatform.core.status.LocalesStatus;
import com.valleno.baseplatform.core.util.MD5;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.domain.dto.BaseResultEntity;
import com.valleno.domain.dto.user.signup.SignUpEntity;

import java.security.NoSuchAlgorithmException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * desc：完善用户信息Logic
 */

public class SignUpSecondStepLogic extends BaseLogic<SignUpSecondStepObserver> {
    //////@Singlton mode
    public static SignUpSecondStepLogic getInstance() {
        return Singlton.getInstance(SignUpSecondStepLogic.class);
    }

    public void signUp(String userName, String userPwd, String token) {
        SignUpEntity signUpEntity = new SignUpEntity();
        signUpEntity.setName(userName);
        try {
            // substring(8, 24) keeps 16 of the 32 hex characters, namely indexes 8 through 23, the
            // middle half of the digest. If MD5 is unavailable, the exception is only printed and
            // the password stays unset, but the request is still sent.
            signUpEntity.setPassword(MD5.getMD5_32(userPwd).substring(8, 24));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        signUpEntity.setToken(token);

        PostRequest postRequest = NetworkEngine.post(VallenoCommonApiConstants.API_MEMBER_SIGNUP).upJson(ParseJackson.parseObjectToLightString(signUpEntity));
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The body is parsed before the null-response check. When the response is null, no
                // observer is notified.
                BaseResultEntity baseResultEntit = ParseJackson.parseStringToObject(s, BaseResultEntity.class);
                if (response != null) {
                    // Any code other than 200 is mapped to user-facing text through LocalesStatus
                    // before it is passed to onSignUpFailed.
                    switch (baseResultEntit.getCode()) {
                        case 200:
                            fireSignUpSuccess();
                            break;
                        default:
                            fireSignUpFailed(LocalesStatus.getInstance().getStatusValue(baseResultEntit.getCode()));
                            break;
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Every transport failure produces the same fixed network message.
                fireSignUpFailed("网络中断，请检查重连");
            }
        });
    }

    private void fireSignUpSuccess() {
        for(SignUpSecondStepObserver observer : getObservers()) {
            observer.onSignUpSuccess();
        }
    }

    private void fireSignUpFailed(String errorMsg) {
        for(SignUpSecondStepObserver observer : getObservers()) {
            observer.onSignUpFailed(errorMsg);
        }
    }
}
