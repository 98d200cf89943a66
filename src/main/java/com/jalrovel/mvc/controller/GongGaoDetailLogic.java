/*
 * Fetches one announcement detail by id: posts a GongGaoDetailRequest as fastjson JSON to
 * GONGGAODETAIL, checks the code field of the reply envelope with org.json, converts its data
 * object to GongGaoDetail and passes it to every observer through notifyData. One shared instance
 * comes from getInstance. Empty bodies, codes other than 200, org.json parse errors and network
 * errors end without a call to observers.
 */
package com.jalrovel.mvc.controller;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.util.Singlton;
import com.jalrovel.model.request.sz.GongGaoDetailRequest;
import com.jalrovel.model.sz.GongGaoDetail;
import com.jalrovel.mvc.observer.GongGaoDetailObserver;
import com.jalrovel.util.ServerUrl;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class GongGaoDetailLogic  extends BaseLogic<GongGaoDetailObserver> {
    public static GongGaoDetailLogic getInstance() {
        return Singlton.getInstance(GongGaoDetailLogic.class);
    }

    public void getGongGaoDetail(int id){
        GongGaoDetailRequest gongGaoDetailRequest = new GongGaoDetailRequest(id);
        NetworkEngine.post(ServerUrl.GONGGAODETAIL).upJson(
                JSON.toJSONString(gongGaoDetailRequest)).connTimeOut(5000).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if(response!=null && !TextUtils.isEmpty(s)){
                    try{
                        JSONObject jsonObject = new JSONObject(s);
                        // This is the code field in the body, not the HTTP status; a missing field
                        // throws JSONException, which is caught below.
                        int code = jsonObject.getInt("code");
                        if(code == 200){
                            JSONObject data = jsonObject.getJSONObject("data");
                            GongGaoDetail gongGaoDetail = JSON.parseObject(data.toString(),GongGaoDetail.class);
                            // Observers are called only with a non-null detail.
                            if(gongGaoDetail!=null){
                                getDataSuccess(gongGaoDetail);
                            }
                        }
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Network errors go no further than the base callback.
                super.onError(call, response, e);
            }
        });

    }

    private void getDataSuccess(GongGaoDetail gongGaoDetail) {
        for (GongGaoDetailObserver gongGaoDetailObserver : getObservers()) {
            gongGaoDetailObserver.notifyData(gongGaoDetail);
        }
    }
}
