/*
 * Fetches a sorted stock list for a sector, pushes it to every registered StockMoneyObserver, and
 * can repeat the fetch every five seconds. gethyBankData records its arguments in fields and sends
 * the request. The timer's handler replays gethyBankData with those fields while BMUtils.isInTime
 * holds and stops polling otherwise. Every response or failure ends with a finish notice, and a
 * 200 reply is preceded by a data notice.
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
import com.jalrovel.mvc.observer.StockMoneyObserver;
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

/*
A股板块的数据
 */
public class StockMoneyLogic extends BaseLogic<StockMoneyObserver> {

    /**
     * Holds the most recent converted list, replaced on each 200 reply.
     */
    private List<StockInfoCommen> zfHqInfos = new ArrayList<>();
    private int sorttype;
    private int setdomain;
    private short coltype;
    private int num;
    private int start;
    private int type;
    private int assid;

    private ScheduledExecutorService mScheduledExecutorService;

    /**
     * Returns the instance kept by Singlton, so the stored parameters and the timer are shared by
     * all callers of this method.
     */
    public static StockMoneyLogic getInstance() {
        return Singlton.getInstance(StockMoneyLogic.class);
    }

    /**
     * Only setType, assetID, begin and num reach the request; sortType, colers and dataBegin are
     * stored so the timer can repeat the same call.
     */
    public void gethyBankData(int sortType, int setType, short colers, int num, int begin, int assetID, int dataBegin) {
        this.sorttype = sortType;
        this.coltype = colers;
        this.num = num;
        this.start = begin;
        this.type = dataBegin;
        this.setdomain = setType;
        this.assid = assetID;
        getSzZdData(setType, assetID, begin, num);
    }

    /**
     * Maps typeId to the set ID and orderId to the field ID of the request.
     */
    public void getSzZdData(final int typeId, final int orderId, int begin, int num) {
        StockRequestEntity entity = new StockRequestEntity();
        entity.setBegin(begin);
        entity.setFieldID(orderId);
        entity.setSetID(typeId);
        entity.setNum(num);
        NetworkEngine.post(ServerUrl.STOCK_LIST_URL).upJson(ParseJackson.parseObjectToLightString(entity)).connTimeOut(5000L).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (!TextUtils.isEmpty(s)) {
                    StockBean sb = ParseJackson.parseStringToObject(s, StockBean.class);
                    if (sb.code == 200) {
                        zfHqInfos = DataUtils.szStockToCommen(sb.data.List);
                        fireFetchHqDataRoomHotSuccess(zfHqInfos);
                    }
                }
                // The finish event follows any response, even an empty or non-200 one, and a failed
                // call.
                fireFetchHqDataRoomHotFinish();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                fireFetchHqDataRoomHotFinish();
            }
        });
    }

    public void startTask() {
        stopTask();
        mScheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        mScheduledExecutorService.scheduleAtFixedRate(new StockTask(), 0, 5, TimeUnit.SECONDS);
    }

    /**
     * Also called from the handler when outside trading hours, after which polling needs another
     * startTask call.
     */
    public void stopTask() {
        if (mScheduledExecutorService != null) {
            mScheduledExecutorService.shutdownNow();
            mScheduledExecutorService = null;
        }
    }


    /**
     * Observers are notified inside ForeTask.onFore with the list just stored in zfHqInfos.
     */
    public void fireFetchHqDataRoomHotSuccess(final List<StockInfoCommen> result) {
        new ForeTask(true) {

            @Override
            public void onFore() {
                for (StockMoneyObserver observer : getObservers()) {
                    observer.onGetDataSucess(result);
                }
            }
        };
    }

    public void fireFetchHqDataRoomHotFinish() {
        new ForeTask(true) {

            @Override
            public void onFore() {

                for (StockMoneyObserver observer : getObservers()) {

                    observer.onGetDataFinish();
                }
            }
        };
    }

    private class StockTask implements Runnable {
        @Override
        public void run() {
            synchronized (StockMoneyLogic.this) {
                Message message = new Message();
                message.what = 0;
                handler.sendEmptyMessage(0);
            }
        }
    }

    /**
     * Bound to the looper of the creating thread; keeps refetching with the last stored
     * parameters, which are all zero before gethyBankData has run.
     */
    private Handler handler = new Handler() {
        @SuppressLint("HandlerLeak")
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    if (BMUtils.isInTime()) {
                        gethyBankData(sorttype, setdomain, coltype, num, start, assid, type);
                    } else {
                        stopTask();
                    }
                    break;
                default:
                    break;
            }
        }
    };

}
