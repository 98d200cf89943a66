/*
 * Submits feedback text and a mobile number to the feedback endpoint as JSON and reports the
 * result. OnSendFeedBack builds a two-key map, logs its JSON and posts it. Every outcome, success
 * or error text, reaches observers through OnCommitSuccess, so observers can tell success from
 * failure only by the message itself.
 */
package com.valleno.accountmanager.mvc.controller;

import com.valleno.accountmanager.mvc.observer.FeedBackObserver;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.status.LocalesStatus;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.domain.dto.BaseResultEntity;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class FeedBackLogic extends BaseLogic<FeedBackObserver> {

    public static FeedBackLogic getInstance() {
        return Singlton.getInstance(FeedBackLogic.class);
    }

    public void OnSendFeedBack(String content,String moblie){
        // The body has exactly the keys "content" and "mobile"; the moblie parameter fills the
        // mobile key.
        Map<String, Object>  map=new HashMap<>();
        map.put("content",content);
        map.put("mobile",moblie);
        Logging.i("Mytag",ParseJackson.pareKeyValueToJson(map));
        NetworkEngine.post(VallenoCommonApiConstants.API_FEED_BACK).upJson(ParseJackson.pareKeyValueToJson(map)).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // A null response notifies nobody. An unparsable body or a transport error gives
                // the network-error text, and code 200 gives the submitted text. Any other code is
                // turned into text through LocalesStatus.
                if(response!=null){
                    BaseResultEntity baseResultEntity= ParseJackson.parseStringToObject(s,BaseResultEntity.class);
                    if(baseResultEntity==null){
                        fireFeedBack("网络异常");
                    }else if(baseResultEntity.getCode()==200){
                        fireFeedBack("提交成功");
                    }else{
                        fireFeedBack(LocalesStatus.getInstance().getStatusValue(baseResultEntity.getCode()));
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                fireFeedBack("网络异常");
            }
        });
    }

    private void fireFeedBack(String s){
        for (FeedBackObserver feedbackObserver:getObservers()){
            feedbackObserver.OnCommitSuccess(s);
        }
    }

}
