/*
 * Fetches data for one block page, a list of its stocks and a block summary, through two
 * independent JSON POST requests, and passes the results to every registered BankSingleObserver
 * through the fire methods. getData saves the query values in fields and sends both requests.
 * startTask then schedules StockTask, which posts message 0 to handler every 5 seconds, and
 * handler resends both requests from the saved fields, so getData must run before startTask.
 * Polling ends through stopTask, which handler also calls itself once BMUtils.isInTime() returns
 * false.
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
import com.jalrovel.model.BanKuaiInfo;
import com.jalrovel.model.BanKuaiInfoEntity;
import com.jalrovel.model.BanKuaiSingleRequestEntity;
import com.jalrovel.model.BanKuaiTopCommen;
import com.jalrovel.model.StockBean;
import com.jalrovel.model.StockInfoCommen;
import com.jalrovel.mvc.observer.BankSingleObserver;
import com.jalrovel.util.BMUtils;
import com.jalrovel.util.DataUtils;
import com.jalrovel.util.ServerUrl;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Function:板块单个页面数据获取Logic类
 */
public class BankSingleLogic extends BaseLogic<BankSingleObserver> {
    /**
     * Values saved by getData; the handler reuses code, assid, start and num to repeat the same
     * two requests on each timer tick.
     */
    private int setdomain;
    private int assid;
    private int sorttype;
    private int num;
    private int start;
    private String code;
    private short coltype;

    /**
     * Non-null only while a schedule is running; stopTask clears it so startTask can check and
     * replace it.
     */
    private ScheduledExecutorService mScheduledExecutorService;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Message 0 is the only one sent, by StockTask; once isInTime returns false the
                // schedule is shut down, and refreshing resumes only through a new startTask call.
                case 0:
                    //数据按照时间段分别
                    if (BMUtils.isInTime()) {
                        getSZBanKuaiSigleData(1100, Integer.parseInt(code), assid, start, num);
                        getSzBanKuaiInfo(code);
                    } else {
                        stopTask();
                    }
                    break;
            }
        }
    };

    public static BankSingleLogic getInstance() {
        return Singlton.getInstance(BankSingleLogic.class);
    }

    /**
     * code must parse as an int, or Integer.parseInt throws NumberFormatException before any
     * request goes out; the two requests run independently, so their results can reach observers
     * in either order.
     */
    public void getData(int setdomain, int assid, String code, int sorttype, short coltype, int num, int start) {
        this.setdomain = setdomain;
        this.assid = assid;
        this.sorttype = sorttype;
        this.num = num;
        this.start = start;
        this.code = code;
        this.coltype = coltype;
        getSZBanKuaiSigleData(1100, Integer.parseInt(code), assid, start, num);
        getSzBanKuaiInfo(code);
    }

    /**
     * setId becomes the block ID and fielid the field ID, begin and num are copied into the
     * request as given, and the body is posted with a 5000 ms connect timeout.
     */
    private void getSZBanKuaiSigleData(int classify, int setId, int fielid, int begin, int num) {
        BanKuaiSingleRequestEntity banKuaiSingleRequestEntity = new BanKuaiSingleRequestEntity();
        banKuaiSingleRequestEntity.setBlockID(setId);
        banKuaiSingleRequestEntity.setFieldID(fielid);
        banKuaiSingleRequestEntity.setBegin(begin);
        banKuaiSingleRequestEntity.setNum(num);
        Logging.e("asddsaqwe","banKuaiSingleRequestEntity:"+ParseJackson.parseObjectToLightString(banKuaiSingleRequestEntity));
        Logging.e("asddsaqwe","ServerUrl.BANKUAI_ITEM_URL_2:"+ ServerUrl.BANKUAI_ITEM_URL_2);
        NetworkEngine.post(ServerUrl.BANKUAI_ITEM_URL_2).upJson(ParseJackson.parseObjectToLightString(banKuaiSingleRequestEntity)).connTimeOut(5000).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Finish fires on every 200 response before the body is checked, so observers end
                // their loading state even when the body is empty or has no data; a success
                // callback with any other status fires nothing.
                if (response.code() == 200) {
                    fireFetchBanKuaiDataFinish();
                    if (!TextUtils.isEmpty(s)) {
                        StockBean sb = ParseJackson.parseStringToObject(s, StockBean.class);
                        if (sb != null && sb.data != null) {
                            List<StockInfoCommen> zfHqInfos = DataUtils.szStockToCommen(sb.data.List);
                            fireFetchBanKuaiDataHotSuccess(zfHqInfos);
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A failed list request reports only finish, never a list.
                fireFetchBanKuaiDataFinish();
            }
        });
    }

    /**
     * Sends code as the SID and converts the reply to the common top-summary type; unlike the list
     * request, failures are not reported to observers.
     */
    private void getSzBanKuaiInfo(String code) {
        BanKuaiInfoEntity banKuaiInfoEntity = new BanKuaiInfoEntity();
        banKuaiInfoEntity.setSID(Integer.parseInt(code));
        NetworkEngine.post(ServerUrl.STOCK_FAST_PHOTO_URL).upJson(ParseJackson.parseObjectToLightString(banKuaiInfoEntity)).connTimeOut(5000).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (response.code() == 200) {
                    if (!TextUtils.isEmpty(s)) {
                        BanKuaiInfo bi = ParseJackson.parseStringToObject(s, BanKuaiInfo.class);
                        BanKuaiTopCommen banKuaiTopCommen = DataUtils.szBankuaiTopToCOmmen(bi);
                        fireFetchBanKuaiDataInfoSuccess(banKuaiTopCommen);
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    /**
     * 开启定时器
     */
    public void startTask() {
        // Stopping first means repeated startTask calls never leave two executors firing at once.
        stopTask();
        int delay = 5;
        mScheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        // An initial delay of 0 makes the first refresh immediate; after that a tick starts every
        // 5 seconds at a fixed rate.
        mScheduledExecutorService.scheduleAtFixedRate(new StockTask(), 0, delay, TimeUnit.SECONDS);
    }

    /**
     * 关闭定时器
     */
    public void stopTask() {
        if (mScheduledExecutorService != null) {
            // shutdownNow discards any pending tick, and nulling the field makes a second stopTask
            // call do nothing.
            mScheduledExecutorService.shutdownNow();
            mScheduledExecutorService = null;
        }
    }

    private class StockTask implements Runnable {
        public void run() {
            synchronized (BankSingleLogic.this) {
                Message msg = new Message();
                msg.what = 0;
                handler.sendEmptyMessage(0);
            }
        }
    }

    /**
     * Each fire method wraps its loop over getObservers() in a ForeTask whose onFore notifies
     * every registered observer with the given value.
     */
    private void fireFetchBanKuaiDataHotSuccess(final List<StockInfoCommen> zfInfos) {
        ForeTask task = new ForeTask(true) {
            @Override
            public void onFore() {
                for (BankSingleObserver observer : getObservers()) {
                    observer.onGetBKListDataSuccess(zfInfos);
                }
            }
        };
    }

    private void fireFetchBanKuaiDataInfoSuccess(final BanKuaiTopCommen info) {
        ForeTask task = new ForeTask(true) {
            @Override
            public void onFore() {
                for (BankSingleObserver observer : getObservers()) {
                    observer.onGetBkInfoDataSucess(info);
                }
            }
        };
    }

    private void fireFetchBanKuaiDataFinish() {
        ForeTask task = new ForeTask(true) {
            @Override
            public void onFore() {
                for (BankSingleObserver observer : getObservers()) {
                    observer.onFinishBkRequest();
                }
            }
        };
    }
}
