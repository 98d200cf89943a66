/*
 * Sends a push-notification setting change to the server and, once the server confirms with code
 * 200, records the new switch state locally and notifies each JPushObserver. notifySetting sends a
 * PUT with ref_type, type and the cached access token. On success the callback stores 0 or 1 in
 * shared preferences under either a sign-in switch key or an info switch key, then broadcasts
 * success with the raw body. A non-200 code, an unparseable body or a network error broadcasts
 * failure instead.
 */
package com.valleno.common.nniu.core.mvc.controller;

import com.valleno.baseplatform.core.cache.CacheFactory;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.observer.JPushObserver;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushLogic extends BaseLogic<JPushObserver> {

    public static JPushLogic getInstance() {
        return Singlton.getInstance(JPushLogic.class);
    }

    /**
     * ref_type 1 targets the sign-in switch and any other value targets the info switch; type 0
     * turns it off and any other value turns it on.
     */
    public void notifySetting(final int ref_type,final int type) {
        NetworkEngine.put(VallenoCommonApiConstants.API_JPUSH_TAG + "?ref_type=" + ref_type + "&type=" + type + "&access_token=" + SignInLogic.getInstance().getAccessTokenFromCache())
                .execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if(response!=null){
                    // Starting at 0 means a body that fails to parse or lacks code is treated as
                    // failure.
                    int code=0;
                    try {
                        JSONObject body=new JSONObject(s);
                        code=body.getInt("code");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if(code==200){
                        // For example, ref_type 2 with type 5 stores 1 under
                        // jpush_info_switch_key.
                        if(ref_type==1){//签到通知，ref_type：1
                            if(type==0){//0为不通知
                                CacheFactory.getInstance().buildNoDataCaCheHelper().putIntBySP("jpush_sign_switch_key",0);
                            }else{//1为通知
                                CacheFactory.getInstance().buildNoDataCaCheHelper().putIntBySP("jpush_sign_switch_key",1);
                            }
                        }else{//信息通知
                            if(type==0){//0为不通知
                                CacheFactory.getInstance().buildNoDataCaCheHelper().putIntBySP("jpush_info_switch_key",0);
                            }else{//1为通知
                                CacheFactory.getInstance().buildNoDataCaCheHelper().putIntBySP("jpush_info_switch_key",1);
                            }
                        }
                        // Observers get the original ref_type and type plus the raw response text,
                        // after the local switch has been saved.
                        fireTagChangeSuccess(ref_type,type,s);
                    }else{
                        fireTagChangeFailed();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A network error sends the same argument-less failure as a non-200 code.
                fireTagChangeFailed();
            }
        });
    }

    private void fireTagChangeSuccess(int ref_type,int tag,String s){
        for (JPushObserver obser:getObservers()) {
            obser.onJpushTagChangeSuccess(ref_type,tag,s);
        }
    }


    private void fireTagChangeFailed(){
        for (JPushObserver obser:getObservers()) {
            obser.onJpushTagChangeFailed();
        }
    }
}
