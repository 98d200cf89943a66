/*
 * Posts a PaiXuRequest serialized with fastjson to the PAIXU endpoint and reads the reply envelope
 * with org.json. When the envelope's code field is 200, it converts the data object to
 * ChengFenGuRoot and passes its list to every observer through notifyData. Empty bodies, other
 * codes, empty lists, org.json errors and network errors all end without notifying observers.
 */
package com.jalrovel.mvc.controller;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.jalrovel.model.local.ChengFenGuList;
import com.jalrovel.model.local.ChengFenGuRoot;
import com.jalrovel.model.request.sz.PaiXuRequest;
import com.jalrovel.mvc.observer.ConstituentObserver;
import com.jalrovel.util.ServerUrl;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ConstituentLogic extends BaseLogic<ConstituentObserver> {
    public void getlist(PaiXuRequest paiXuRequest){
        NetworkEngine.post(ServerUrl.PAIXU).upJson(JSON.toJSONString(paiXuRequest)).connTimeOut(5000).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if(response!=null && !TextUtils.isEmpty(s)){
                    try{
                        JSONObject jsonObject = new JSONObject(s);
                        // The status checked is the code field inside the body, not the HTTP
                        // status; getInt throws JSONException when that field is missing.
                        int code = jsonObject.getInt("code");
                        if(code == 200){
                            JSONObject data = jsonObject.getJSONObject("data");
                            ChengFenGuRoot chengFenGuRoot = JSON.parseObject(data.toString(),ChengFenGuRoot.class);
                            // An empty list is dropped, so observers get no call rather than an
                            // empty list.
                            if(chengFenGuRoot!=null && chengFenGuRoot.getList().size()!=0){
                                getDataSuccess(chengFenGuRoot.getList());
                            }
                        }
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });

    }
    private void getDataSuccess(List<ChengFenGuList> list) {
        for (ConstituentObserver constituentObserver : getObservers()) {
            constituentObserver.notifyData(list);
        }

    }
}
