/*
 * Fetches signing parameters from the API_JINFU_TICKET endpoint for the signed-in member and hands
 * them to a caller-supplied listener. It also caches one FspPoupouWindow bound to an Activity.
 * Unlike the BaseLogic classes it has no observers: the static getFspParams reports only to the
 * listener passed in. The listener receives either the four fields from the reply's data object or
 * an error message.
 */
package com.valleno.common.nniu.core.mvc.controller;

import android.app.Activity;
import android.text.TextUtils;

import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.status.LocalesStatus;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.coreui.popupwindow.impl.FspPoupouWindow;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class FspLogic {
    private FspPoupouWindow mFspWindow;

    /**
     * The cached window is reused only when it was built for the same Activity instance; any other
     * Activity replaces it, so at most one window is held.
     */
    public FspPoupouWindow getFspWindow(Activity context) {
        if (mFspWindow == null) {
            mFspWindow = new FspPoupouWindow(context);
        } else {
            if (context == mFspWindow.getContext()) {
                return mFspWindow;
            }
            mFspWindow = new FspPoupouWindow(context);
        }
        return mFspWindow;
    }


    public static FspLogic getInstacne() {
        return Singlton.getInstance(FspLogic.class);
    }




    public static void getFspParams(final OnGetFspParamsListner listner) {
        // member_id comes from SignInLogic's user id; unlike the other requests in these classes,
        // this URL carries no access token.
        NetworkEngine.get(VallenoCommonApiConstants.API_JINFU_TICKET + "?member_id=" + SignInLogic.getInstance().getUserID()) .execute(new StringCallback() {
            @Override
            public void onSuccess(String _data, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(_data);
                    // When the code is 200, data must contain all four keys. A missing key throws
                    // JSONException, which the catch below reports as a parse error.
                    if (jsonObject.getInt("code") == 200) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        String access_key = data.getString("access_key");
                        String uiid = data.getString("client_code");
                        // getInt narrows the JSON number to a Java int.
                        int timestamp = data.getInt("timestamp");
                        String sign = data.getString("signature");
                        listner.onGetFspParamsListner(sign, timestamp, uiid,  access_key);
                    } else {
                        // Other codes are reported with the localized message for that code, or a
                        // fixed retry message when LocalesStatus has none.
                        String errorMsg = LocalesStatus.getInstance().getStatusValue(jsonObject.getInt("code"));
                        if (TextUtils.isEmpty(errorMsg)) {
                            listner.onErro("数据请求失败，请重试！");
                        } else {
                            listner.onErro(LocalesStatus.getInstance().getStatusValue(jsonObject.getInt("code")));
                        }
                    }
                } catch (JSONException e) {
                    listner.onErro("数据解析失败，请重试！");
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                listner.onErro("网络中断，请检查重连");
            }
        });
    }


    public interface OnGetFspParamsListner {

        /**
         * The arguments arrive in the order signature, timestamp, client_code, access_key, which
         * differs from the order they are read from data.
         */
        void onGetFspParamsListner(String signature, int timestamp, String client_code, String access_key);

        void onErro(String error);
    }

}
