/*
 * Polls sector index stocks. gethyBankData stores the query and sends one request, and startTask
 * schedules a tick every 5 seconds that posts message 0 to a Handler. The Handler replays the
 * stored query while BMUtils.isInTime() holds and otherwise shuts the schedule down. Responses are
 * parsed into StockInfoCommen rows and passed to observers through ForeTask, and a network error
 * sends a finish notice instead. getInstance supplies one shared instance.
 */
package com.jalrovel.mvc.controller;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.valleno.baseplatform.core.async.task.ForeTask;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.jalrovel.model.BanKuaiCommen;
import com.jalrovel.model.BanKuaiRequestEntity;
import com.jalrovel.model.BanKuaiZhiShuModel;
import com.jalrovel.model.StockInfoCommen;
import com.jalrovel.mvc.observer.BanKuaiZhiShuObserver;
import com.jalrovel.util.BMUtils;
import com.jalrovel.util.DataUtils;
import com.jalrovel.util.ServerUrl;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Response;

public class BanKuaiZhiShuLogic extends BaseLogic<BanKuaiZhiShuObserver> {
    private ScheduledExecutorService mScheduledExecutorService;
    private int setdomain;

    /**
     * These defaults hold until gethyBankData first runs; setdomain and assid start at 0, so an
     * early tick asks for typeId 0 and fieldID 0 with begin 0 and num 30.
     */
    private int sorttype = 1;
    private short coltype = 14;
    private int start = 0;
    private int num = 30;
    private int assid;

    public static BanKuaiZhiShuLogic getInstance() {
        return Singlton.getInstance(BanKuaiZhiShuLogic.class);
    }

    private List<BanKuaiCommen> list;

    /**
     * Every argument is saved so ticks can repeat the query; the request is built from setdomain,
     * assid, start and num only.
     */
    public void gethyBankData(int setdomain, int assid, int sorttype, int start, short coltype, int num) {
        this.setdomain = setdomain;
        this.sorttype = sorttype;
        this.start = start;
        this.coltype = coltype;
        this.assid = assid;
        this.num=num;
        getSzHyBankData(setdomain, assid, start, num);
    }

    /**
     * Built without a Looper argument, the Handler uses the constructing thread's Looper, so that
     * thread must have one, and each tick's request is issued from that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if(BMUtils.isInTime()){
                        // Each tick replays the stored assid.
                        gethyBankData(setdomain, assid, sorttype, start, coltype,num);
                    }else {
                        // Once outside the time window polling ends, and only a new startTask call
                        // resumes it.
                        stopTask();
                    }
                    break;
            }
        }
    };


    /**
     * 沪深板块
     */
    public void getSzHyBankData(int type, int typeSort, int start, int num) {
        BanKuaiRequestEntity banKuaiRequestEntity = new BanKuaiRequestEntity();
        banKuaiRequestEntity.setTypeId(type);
        banKuaiRequestEntity.setFieldID(typeSort);
        banKuaiRequestEntity.setBegin(start);
        banKuaiRequestEntity.setNum(num);
        // Both logs run before the post, so each tick writes the request body and URL to the error
        // log every 5 seconds.
        Logging.e("asddsaqwe", "BanKuaiRequestEntity:" + ParseJackson.parseObjectToLightString(banKuaiRequestEntity));
        Logging.e("asddsaqwe", "ServerUrl.BANKUAI_URL_MU:" + ServerUrl.BANKUAI_URL_MU);

        NetworkEngine.post(ServerUrl.BANKUAI_URL_MU).
                upJson(ParseJackson.parseObjectToLightString(banKuaiRequestEntity)).
                connTimeOut(5000).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Logging.e("asddsaqwe", "s:" + s);
                if (!TextUtils.isEmpty(s)) {
                    BanKuaiZhiShuModel bankuai = ParseJackson.parseStringToObject(s, BanKuaiZhiShuModel.class);
                    // Only the model and its data are checked; getList() and the converted list
                    // are passed on without a null check, so observers get whatever
                    // szStockToCommen returns.
                    if (bankuai != null && bankuai.getData() != null) {
                        List<StockInfoCommen> list = DataUtils.szStockToCommen(bankuai.getData().getList());
                        fireFetchBanKuaiDataHotSuccess(list);
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Observers receive onFinishBkZhiShuRequest only on this error path, never after a
                // success.
                super.onError(call, response, e);
                fireFetchBanKuaiDataFinish();
            }
        });
    }

    public void startTask() {
        // Stopping first keeps a single schedule; the first tick fires immediately, then one every
        // 5 seconds at a fixed rate.
        stopTask();
        int time = 5;
        mScheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        mScheduledExecutorService.scheduleAtFixedRate(new StockTask(), 0, time, TimeUnit.SECONDS);
    }

    public void stopTask() {
        if (mScheduledExecutorService != null) {
            // Nulling the field after shutdownNow makes repeated stopTask calls harmless and
            // forces startTask to create a new executor.
            mScheduledExecutorService.shutdownNow();
            mScheduledExecutorService = null;
        }
    }

    private class StockTask implements Runnable {
        @Override
        public void run() {
            synchronized (BanKuaiZhiShuLogic.this) {
                Message message = new Message();
                message.what = 0;
                handler.sendEmptyMessage(0);
            }
        }
    }

    /**
     * 热股
     */
    public void fireFetchBanKuaiDataHotSuccess(final List<StockInfoCommen> zfInfos) {
        // The same list instance goes to every observer, so one observer's changes are visible to
        // the rest.
        new ForeTask(true) {
            @Override
            public void onFore() {
                for (BanKuaiZhiShuObserver observer : getObservers()) {
                    observer.onGetBkZhiShuDataSuccess(zfInfos);
                }
            }
        };
    }

    public void fireFetchBanKuaiDataFinish() {
        new ForeTask(true) {
            @Override
            public void onFore() {
                for (BanKuaiZhiShuObserver observer : getObservers()) {
                    observer.onFinishBkZhiShuRequest();
                }
            }
        };
    }
}
