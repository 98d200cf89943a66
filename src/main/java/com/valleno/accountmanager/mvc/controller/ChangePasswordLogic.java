/*
 * Changes the signed-in user's password, given the old one. changePasswordInfo hashes both
 * passwords with MD5.SZpsd and sends them in a PUT, with the current access token as a query
 * parameter. The outcome reaches every ChangePasswordObserver as a success or failure message.
 * SignInLogic must already hold a token entity before the call.
 */
package com.valleno.accountmanager.mvc.controller;

import com.valleno.accountmanager.mvc.observer.ChangePasswordObserver;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.network.request.PutRequest;
import com.valleno.baseplatform.core.status.LocalesStatus;
import com.valleno.baseplatform.core.util.MD5;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.domain.dto.BaseResultEntity;
import com.valleno.domain.dto.user.setting.request.ChangePasswordRequestEntity;

import okhttp3.Call;
import okhttp3.Response;

public class ChangePasswordLogic extends BaseLogic<ChangePasswordObserver> {
    public static ChangePasswordLogic getInstance() {
        return Singlton.getInstance(ChangePasswordLogic.class);
    }

    public void changePasswordInfo(String old_psw, String new_psw) {
        // Both passwords are sent only in hashed form: the old hash goes in the old field and the
        // new hash in the password field of the body.
        String newPswString = MD5.SZpsd(new_psw);
        String oldPswString = MD5.SZpsd(old_psw);
        ChangePasswordRequestEntity ChangePsdrequestentity = new ChangePasswordRequestEntity();
        ChangePsdrequestentity.setOld(oldPswString);
        ChangePsdrequestentity.setPassword(newPswString);
        PutRequest put = NetworkEngine.put(VallenoCommonApiConstants.API_USER_RESET_PSD_BYOLD + "?access_token=" + SignInLogic.getInstance().getTokenEntity().getAccess_token());
        put.upJson(ParseJackson.parseObjectToLightString(ChangePsdrequestentity));
        put.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // A null response notifies no observer. An unparsable body reports the
                // network-interruption message and code 200 reports success. Any other code
                // becomes the text that LocalesStatus maps it to, so a reply with code 401 sends
                // the text LocalesStatus holds for 401.
                if (response != null) {
                    BaseResultEntity baseresultentity = ParseJackson.parseStringToObject(s, BaseResultEntity.class);
                    if (baseresultentity == null) {
                        onChangePasswordInfoFailed("网络中断，请检查重连");
                    } else if (baseresultentity.getCode() == 200) {
                        onChangePasswordInfoSucess("修改成功");
                    } else {
                        onChangePasswordInfoFailed(LocalesStatus.getInstance().getStatusValue(baseresultentity.getCode()));
                    }
                }
            }

            // Transport errors report the same network-interruption message as an unparsable body.
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                onChangePasswordInfoFailed("网络中断，请检查重连");
            }
        });
    }

    private void onChangePasswordInfoSucess(String string){

        for(ChangePasswordObserver changePasswordObserver:getObservers()){
            changePasswordObserver.onChangePasswordSucess(string);
        }
    }

    private void onChangePasswordInfoFailed(String string){
        for(ChangePasswordObserver changePasswordObserver:getObservers()){
            changePasswordObserver.onChangePasswordFailed(string);
        }
    }
}
