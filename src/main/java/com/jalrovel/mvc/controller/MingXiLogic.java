/*
 * Requests trade detail records for one stock code and hands the converted list to MingXiObserver
 * instances. getMingXiData stores the code and count in fields, and getSZMingxi reads them at once
 * to build the POST body. A success body is checked for code 200 with org.json before the full
 * fastjson parse and the Data2Modal conversion. The result is then posted to the main looper,
 * where getDataSuccess notifies observers along with preClose.
 */
package com.jalrovel.mvc.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.network.request.PostRequest;
import com.valleno.baseplatform.core.util.Singlton;
import com.jalrovel.model.local.MingXiData;
import com.jalrovel.model.request.sz.TradeetnowRequest;
import com.jalrovel.model.sz.TradeetNowRoot;
import com.jalrovel.mvc.observer.MingXiObserver;
import com.jalrovel.util.Data2Modal;
import com.jalrovel.util.ServerUrl;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 明细数据获取逻辑
 */

public class MingXiLogic extends BaseLogic<MingXiObserver> {

    /**
     * Set by getMingXiData immediately before getSZMingxi reads them to build the request body, so
     * each request uses the values of the call that started it.
     */
    private int num;
    private String mCode;
    private String preClose;

    public static MingXiLogic getInstance() {
        return Singlton.getInstance(MingXiLogic.class);
    }

    /**
     * The context is not kept; results are posted to the main thread.
     * The code must parse with Integer.valueOf, or NumberFormatException is thrown before any
     * request is sent.
     */
    public void getMingXiData(String code, int num, Context context) {
        this.num = num;
        this.mCode = code;
        getSZMingxi();
    }

    /**
     * Sends the code and count as JSON in a TradeetnowRequest with a 5-second connect timeout;
     * e.g. code "600000" is sent as the integer 600000, and "000001" as 1, since Integer.valueOf
     * drops leading zeros.
     */
    private void getSZMingxi() {
        NetworkEngine.post(ServerUrl.TRADEETNOW)
                .upJson(JSON.toJSONString(new TradeetnowRequest(Integer.valueOf(mCode),num)))
                .connTimeOut(5000)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(final String s, Call call, Response response) {
                        // Only the success path is handled; a null response, empty body, non-200
                        // code or malformed JSON ends with no observer call, the last case
                        // printing the JSONException.
                        if (response != null && !TextUtils.isEmpty(s)) {
                            Logging.e("MingXiLogic","s:"+s);
                            try {
                                JSONObject object = new JSONObject(s);
                                if (object.getInt("code") == 200) {
                                    // The full parse and conversion run on a new thread. Observers
                                    // are then called on the main thread.
                                    new Thread() {
                                        @Override
                                        public void run() {
                                            super.run();
                                            // The final body s is captured by this thread and
                                            // parsed a second time here into typed models, after
                                            // the earlier org.json check on its code.
                                            TradeetNowRoot tradeetNowRoot = JSON.parseObject(s, TradeetNowRoot.class);

                                            if (tradeetNowRoot != null) {
                                                final List<MingXiData> mingXiDatas = Data2Modal.SZMingxi2Data(tradeetNowRoot.getData().getDTRList
                                                        ());
                                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // A null list from SZMingxi2Data is skipped, so
                                                        // observers are never called with null.
                                                        if (mingXiDatas != null) {
                                                            getDataSuccess(mingXiDatas, preClose);
                                                        }
                                                    }
                                                });
                                            }
                                        }
                                    }.start();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }
    /**
     * 获取数据成功
     */
    private void getDataSuccess(List<MingXiData> mingXiDatas, String preClose) {
        // Runs on the main thread, because its only caller is the Runnable posted to the main
        // looper, and passes the same list and preClose to each observer.
        for (MingXiObserver observer : getObservers()) {
            observer.notifyData(mingXiDatas, preClose);
        }
    }
}
