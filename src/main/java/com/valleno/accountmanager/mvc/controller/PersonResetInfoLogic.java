/*
 * Sends one changed profile field to the user-update endpoint as a JSON PUT. When the server
 * accepts it, the same change is applied to the signed-in user's cached entity. upDataUserInfo
 * picks a serializer by the value's type, appends the current user's location to any non-location
 * payload, and authenticates with the access token from SignInLogic. On code 200 the callback
 * updates the UserEntity with setByKey, stores it through the cache helper under the login user
 * key and sets it back on SignInLogic. Every other outcome only notifies observers of failure.
 */
package com.valleno.accountmanager.mvc.controller;

import android.util.Log;

import com.valleno.accountmanager.mvc.observer.PersonResetInfoObserver;
import com.valleno.baseplatform.core.cache.CacheFactory;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.status.LocalesStatus;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.domain.dto.BaseResultEntity;
import com.valleno.domain.dto.user.UserEntity;
import com.valleno.domain.dto.user.update.LocationRequestEntity;

import okhttp3.Call;
import okhttp3.Response;

public class PersonResetInfoLogic extends BaseLogic<PersonResetInfoObserver> {
    public static PersonResetInfoLogic getInstance() {
        return Singlton.getInstance(PersonResetInfoLogic.class);
    }

    public void upDataUserInfo(final String key, final Object value) {
        String json = "{";
        // Integer and Long values are both sent as a Long number. A LocationRequestEntity is
        // serialized whole. Anything else is sent as its toString text under the given key.
        if (value instanceof Integer || value instanceof Long) {
            json = ParseJackson.pareKeyValueToJson(key, Long.valueOf(value.toString()));
            json = json.substring(0, json.length()) + "";
        } else if (value instanceof LocationRequestEntity) {
            json = ParseJackson.parseObjectToLightString((LocationRequestEntity) value);
        } else {
            json = ParseJackson.pareKeyValueToJson(key, value.toString());
            json = json.substring(0, json.length()) + "";
        }

        // 非位置字段时，在JSON末尾追加当前用户的位置信息
        if (!(value instanceof LocationRequestEntity)) {
            // Drops the final character, expected to be the closing brace, and reopens the object
            // to add the location. For example, {"gender":1} becomes
            // {"gender":1,"location":{...}}.
            StringBuffer json_new = new StringBuffer(json.substring(0, json.length() - 1));
            // The location comes from the user held by SignInLogic, which must already be set, so
            // the server receives it alongside every non-location change.
            String location = ParseJackson.parseObjectToLightString(SignInLogic.getInstance().getUserInfo().getLocation());
            json_new.append(",\"location\":" + location + "}");
            json = json_new.toString();
        } else {
            json = new StringBuffer(json).toString();
        }
        Log.i("Mytag", "PersonResetInfoLogic json:" + json);
        NetworkEngine.put(VallenoCommonApiConstants.API_UPDATE_USERINFO + "?access_token=" + SignInLogic.getInstance().getTokenEntity().getAccess_token())
                .upJson(json).execute(new StringCallback() {
            @Override
            public void onSuccess(String content, Call call, Response response) {
                Log.i("Mytag", content);
                // With a null response no observer is notified at all.
                if (response != null) {
                    BaseResultEntity baseResultEntity = ParseJackson.parseStringToObject(content, BaseResultEntity.class);
                    // A body that does not parse is reported with the network-interrupted message.
                    if (baseResultEntity == null) {
                        PersonResetInfoLogic.this.onUpdataUserInfoFailed("网络中断，请检查重连");
                    } else if (baseResultEntity.getCode() == 200) {
                        UserEntity mUserEntity = SignInLogic.getInstance().getUserInfo();
                        // The entity receives the original value object captured from the call,
                        // not the Long or string form that was serialized.
                        mUserEntity.setByKey(key, value);
                        // The updated entity is written through the helper from
                        // buildNoDataCaCheHelper under the login user key, then set on
                        // SignInLogic.
                        CacheFactory.getInstance().buildNoDataCaCheHelper().putObjecetBySP(SignInLogic.getInstance().getLogingUserKey(), mUserEntity);
                        SignInLogic.getInstance().setUserInfo(mUserEntity);
                        Log.i("Mytag", "userEntity=" + mUserEntity.toString());
                        PersonResetInfoLogic.this.onUpdataUserInfoSuccess("修改成功！");
                    } else {
                        Log.i("Mytag", "" + baseResultEntity.getCode());
                        // Other codes are turned into a message by LocalesStatus before being
                        // passed to observers.
                        PersonResetInfoLogic.this.onUpdataUserInfoFailed(LocalesStatus.getInstance().getStatusValue(baseResultEntity.getCode()));
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                PersonResetInfoLogic.this.onUpdataUserInfoFailed("网络中断，请检查重连");
            }
        });

    }

    private void onUpdataUserInfoSuccess(String msg) {
        for (PersonResetInfoObserver observer : getObservers()) {
            observer.onUserInfoUpdateSuccess(msg);
        }
    }

    private void onUpdataUserInfoFailed(String msg) {
        for (PersonResetInfoObserver observer : getObservers()) {
            observer.onUserInfoUpdateFailed(msg);
        }
    }
}
