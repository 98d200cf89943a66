/*
 * Loads one page of a stock ranking list by POSTing a StockRequestEntity and pushes the converted
 * rows to every registered ZdObserver, and can repeat that request every five seconds.
 * gethyBankData saves the request parameters in fields and sends them. startTask runs a scheduled
 * executor whose StockTask posts message 0 to the Handler. handleMessage resends the saved
 * parameters while BMUtils.isInTime() holds, and otherwise stops the timer. Calling gethyBankData
 * before startTask decides what the timer repeats; without that call the field defaults are sent.
 */
package com.jalrovel.mvc.controller;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.valleno.baseplatform.core.async.task.ForeTask;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.jalrovel.model.StockBean;
import com.jalrovel.model.StockInfoCommen;
import com.jalrovel.model.StockRequestEntity;
import com.jalrovel.mvc.observer.ZdObserver;
import com.jalrovel.util.BMUtils;
import com.jalrovel.util.DataUtils;
import com.jalrovel.util.ServerUrl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Response;

public class ZdLogic  extends BaseLogic<ZdObserver> {

    /**
     * Last converted list, replaced on each successful response with code 200.
     */
    private List<StockInfoCommen> zfHqInfos=new ArrayList<>();
    private int setdomain;
    private short coltype = 14;
    private int sorttype;
    private int start = 0;
    private int num = 30;
    private int assid;

    public static ZdLogic getInstance() {
       return Singlton.getInstance(ZdLogic.class);
    }

    /**
     * Stores every argument so the timer can repeat the call, but only setdomain, assid, start and
     * num go into the request; sorttype and coltype are kept and passed back unchanged on each
     * refresh.
     */
    public void gethyBankData(int sorttype,int setdomain, short coltype, int num,
                              int start,int assid){
        this.sorttype=sorttype;
        this.coltype = coltype;
        this.num = num;
        this.start = start;
        this.assid=assid;
        this.setdomain=setdomain;
        // Argument order differs from the fields: setdomain becomes the set ID (hyType) and assid
        // the sort field ID (sortfield).
        getSzZdData(setdomain,assid,start,num);
    }

    public void getSzZdData(int hyType,int sortfield,int begin,int num){
        StockRequestEntity stockRequestEntity=new StockRequestEntity();
        stockRequestEntity.setBegin(begin);
        stockRequestEntity.setFieldID(sortfield);
        stockRequestEntity.setSetID(hyType);
        stockRequestEntity.setNum(num);
        NetworkEngine.post(ServerUrl.STOCK_LIST_URL)
                .upJson(ParseJackson.parseObjectToLightString(stockRequestEntity))
                .connTimeOut(5000)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // An empty body or a code other than 200 skips the success callback, but
                        // the finish callback below still fires, so a response without usable data
                        // still ends with onGetDataFinish.
                        if (!TextUtils.isEmpty(s)){
                            StockBean sb = ParseJackson.parseStringToObject(s, StockBean.class);
                            if (sb.code== 200){
                                zfHqInfos = DataUtils.szStockToCommen(sb.data.List);
                                fireFetchHqDataRoomHotSuccess(zfHqInfos);
                            }
                        }
                        fireFetchHqDataRoomHotFinish();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        fireFetchHqDataRoomHotFinish();
                    }
                });
    }

    private ScheduledExecutorService mScheduledExecutorService;

    public void startTask() {
        // Stopping first leaves only the new executor running when startTask is called again.
        stopTask();
        mScheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        int interval = 5;
        // An initial delay of 0 requests the first refresh at once, then again every 5 seconds.
        mScheduledExecutorService.scheduleAtFixedRate(new StockTask(), 0, interval, TimeUnit.SECONDS);
    }

    public void stopTask() {
        if (mScheduledExecutorService != null) {
            mScheduledExecutorService.shutdownNow();
            mScheduledExecutorService = null;
        }
    }

    private class StockTask implements Runnable {
        @Override
        public void run() {
            synchronized (ZdLogic.this) {
                Message message = new Message();
                message.what = 0;
                // The executor thread only posts message 0; the request itself is started from
                // handleMessage on the Handler's thread.
                handler.sendEmptyMessage(0);
            }
        }

    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // 刷新
                    if (BMUtils.isInTime()) {
                        gethyBankData(sorttype, setdomain,coltype, num, start,assid);
                    } else {
                        // Outside the time window the executor is shut down, so refreshes stop
                        // until startTask is called again.
                        stopTask();
                    }
                    break;
            }
        }
    };

    /**
     * Each notification is built as a ForeTask whose onFore visits every registered observer.
     */
    public void fireFetchHqDataRoomHotSuccess(final List<StockInfoCommen> result) {
        //数据加载成功
        new ForeTask(true) {
            @Override
            public void onFore() {
                for (ZdObserver observer : getObservers()) {
                    observer.onGetDataSucess(result);
                }


            }
        };
    }

    public void fireFetchHqDataRoomHotFinish() {
        //数据加载结束
        new ForeTask(true) {
            @Override
            public void onFore() {
                for (ZdObserver observer : getObservers()) {
                    observer.onGetDataFinish();
                }
            }
        };
    }

}
