/*
 * Asks the server whether a mobile number is already registered and reports the answer to every
 * registered CheckPhoneObserver. checkPhone builds a GET URL from the number and the current
 * access token, and parses the reply into a BaseResultEntity. It then maps the reply's code to one
 * of three fire methods, each of which loops over getObservers(). The reply arrives asynchronously
 * through the StringCallback, so only observers registered when it lands are told.
 */
package com.valleno.common.nniu.core.mvc.controller;

import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.status.LocalesStatus;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.observer.CheckPhoneObserver;
import com.valleno.domain.dto.BaseResultEntity;

import okhttp3.Call;
import okhttp3.Response;

public class CheckPhoneLogic extends BaseLogic<CheckPhoneObserver> {
    public static CheckPhoneLogic getInstance() {
        return Singlton.getInstance(CheckPhoneLogic.class);
    }

    /**
     * The number is appended to the query string as given, and the token is read from
     * SignInLogic's token entity at the moment of the call rather than when the reply arrives.
     */
    public void checkPhone(String mobile) {
        NetworkEngine.get(VallenoCommonApiConstants.API_PHONE_ISEXIT + "?mobile=" + mobile + "&access_token=" + SignInLogic.getInstance().getTokenEntity().getAccess_token())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String _data, Call call, Response response) {
                        // With a null response nothing is fired, so observers get no callback at
                        // all for that request.
                        if (response != null) {
                            BaseResultEntity baseResultEntity = ParseJackson.parseStringToObject(_data, BaseResultEntity.class);
                            // Code 200 is treated as the number being free and fires phoneNoExit.
                            // Code 42306 is treated as already taken and fires phoneExit with the
                            // text LocalesStatus holds for that code. Any other code is reported
                            // as a network error even though the request itself succeeded.
                            if (baseResultEntity.getCode() == 200) {
                                fireNoExit("手机号未注册或者绑定");
                            } else if (baseResultEntity.getCode() == 42306) {
                                fireExit(LocalesStatus.getInstance().getStatusValue(baseResultEntity.getCode()));
                            } else {
                                fireNetError("网络中断，请检查重连");
                            }
                        }
                    }

                    // Transport failures go to the base callback and are reported to observers as a network error.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        fireNetError("网络中断，请检查重连");
                    }
                });
    }

    /**
     * Each fire method calls one observer method on every registered observer, in the order
     * getObservers() returns them.
     */
    private void fireExit(String msg) {
        for (CheckPhoneObserver observer : getObservers()) {
            observer.phoneExit(msg);
        }
    }

    private void fireNoExit(String tips) {
        for (CheckPhoneObserver observer : getObservers()) {
            observer.phoneNoExit(tips);
        }
    }

    private void fireNetError(String tips) {
        for (CheckPhoneObserver observer : getObservers()) {
            observer.netError(tips);
        }
    }
}
