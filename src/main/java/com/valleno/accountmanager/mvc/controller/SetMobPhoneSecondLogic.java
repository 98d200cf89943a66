/*
 * Sends a mobile-number change to the server and, when it succeeds, writes the new number into the
 * cached user record and the signed-in session before notifying observers. resetNewPhone builds
 * the request body, appends the current access token from SignInLogic as a query parameter, and
 * executes a PUT asynchronously. The outcome is reported only through the observer callbacks.
 * SignInLogic must already hold a token entity when resetNewPhone runs, because the URL is built
 * from it.
 */
package com.valleno.accountmanager.mvc.controller;

import com.valleno.accountmanager.mvc.observer.SetMobPhoneSecondObserver;
import com.valleno.baseplatform.core.cache.CacheFactory;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.network.request.PutRequest;
import com.valleno.baseplatform.core.status.LocalesStatus;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.domain.dto.BaseResultEntity;
import com.valleno.domain.dto.user.UserEntity;
import com.valleno.domain.dto.user.update.SetPhoneRequstEntity;

import okhttp3.Call;
import okhttp3.Response;

public class SetMobPhoneSecondLogic extends BaseLogic<SetMobPhoneSecondObserver> {
    //////@Singlton mode
    public static SetMobPhoneSecondLogic getInstance() {
        return Singlton.getInstance(SetMobPhoneSecondLogic.class);
    }

    public int whereSilkp = 0;

    /**
     * The SMS code and token go in the JSON body, while the access token travels in the URL. phone
     * is final because the success callback later writes it into the cached user.
     */
    public void resetNewPhone(String code, final String phone, String token) {
        SetPhoneRequstEntity setPhoneRequstEntity = new SetPhoneRequstEntity();
        setPhoneRequstEntity.setCode(code);
        setPhoneRequstEntity.setMobile(phone);
        setPhoneRequstEntity.setToken(token);

        PutRequest putRequest = NetworkEngine
                .put(VallenoCommonApiConstants.API_UPDATE_PHONE + "?access_token=" + SignInLogic.getInstance().getTokenEntity().getAccess_token())
                .upJson(ParseJackson.parseObjectToLightString(setPhoneRequstEntity));

        putRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                BaseResultEntity resultEntity;
                // When the response is null, no observer is called at all, so the caller sees
                // neither success nor failure.
                if (response != null) {
                    resultEntity = ParseJackson.parseStringToObject(s, BaseResultEntity.class);
                    // Only a body code of 200 counts as success. Any other code is turned into
                    // display text through LocalesStatus before it reaches onSetNewPhoneFailed.
                    switch (resultEntity.getCode()) {
                        case 200:

                            // 更新完成后更改用户基础信息为UserEntity，同时更新用户信息
                            UserEntity userEntity = CacheFactory.getInstance().buildNoDataCaCheHelper().getObjectBySP(SignInLogic.getInstance().getLogingUserKey(), UserEntity.class);
                            // The user is read from and written back under the same login key.
                            // This keeps the cached copy and the in-memory session from
                            // setUserInfo in agreement on the new number before refreshUserInfo
                            // runs.
                            userEntity.setMobile(phone);
                            CacheFactory.getInstance().buildNoDataCaCheHelper().putObjecetBySP(SignInLogic.getInstance().getLogingUserKey(), userEntity);
                            SignInLogic.getInstance().setUserInfo(userEntity);
                            SignInLogic.getInstance().refreshUserInfo();

                            fireSetNewPhoneSuccess("更换手机号成功");
                            break;
                        default:
                            fireSetNewPhoneFailed(LocalesStatus.getInstance().getStatusValue(resultEntity.getCode()));
                            break;
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // The same fixed server-error text is sent for every transport failure, whatever
                // the status or exception.
                super.onError(call, response, e);
                fireSetNewPhoneFailed("服务器异常，请稍候再试！");
            }
        });
    }


    private void fireSetNewPhoneSuccess(String mag) {
        for (SetMobPhoneSecondObserver observer : getObservers()) {
            observer.onSetNewPhoneSuccess(mag);
        }
    }

    private void fireSetNewPhoneFailed(String mag) {
        for (SetMobPhoneSecondObserver observer : getObservers()) {
            observer.onSetNewPhoneFailed(mag);
        }
    }
}
