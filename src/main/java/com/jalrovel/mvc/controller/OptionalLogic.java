/*
 * Maintains the user's watch list of stocks and keeps their quotes refreshed for OptionalObserver
 * instances. getOptional downloads the server list, rebuilds the local store through DaoUtils and
 * then calls getData, which reads the local store, converts each code to a numeric id and posts
 * those ids with a field id to request quotes. startTask schedules a tick every 5 seconds that
 * sends message 0 to handler, which calls getData while BMUtils.isInTime holds and isHidden is
 * false, and calls stopTask otherwise. Observers learn whether stocks exist, when getData has
 * finished dispatching, and receive the STList quote rows.
 */
package com.jalrovel.mvc.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.valleno.baseplatform.core.async.task.ForeTask;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.network.request.PostRequest;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.baseplatform.core.util.Utils;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.domain.dto.quation.OptionStock;
import com.valleno.domain.dto.quation.SNList;
import com.jalrovel.model.request.sz.OptionalRequset;
import com.jalrovel.model.sz.DownOptionals;
import com.jalrovel.model.sz.OptionalRoot;
import com.jalrovel.model.sz.STList;
import com.jalrovel.mvc.observer.OptionalObserver;
import com.jalrovel.util.AStockDaoUtils;
import com.jalrovel.util.BMUtils;
import com.jalrovel.util.DaoUtils;
import com.jalrovel.util.ServerUrl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自选股相关逻辑处理
 */

public class OptionalLogic extends BaseLogic<OptionalObserver> {
    /**
     * Field id sent with each quote request; 0 means unset, and getData replaces it with 2001.
     */
    private int num;
    private OptionalRequset requset = new OptionalRequset();
    private ScheduledExecutorService mScheduledExecutorService;
    private boolean isHidden;

    /**
     * Changing the field id triggers an immediate getData, so the new id is used without waiting
     * for the next tick.
     */
    public void setNum(int num) {
        this.num = num;
        getData();
    }

    public int getNum() {
        return num;
    }

    public static OptionalLogic getInstance() {
        return Singlton.getInstance(OptionalLogic.class);
    }


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Outside the time window the timer shuts itself down, so startTask must be
                    // called again to resume refreshing.
                    if (BMUtils.isInTime()) {
                        if (!isHidden) {
                            Logging.e("hqfragment", "自选股刷新");
                            getData();
                        }
                    } else {
                        stopTask();
                    }
                    break;
            }
        }
    };

    public void getOptional(final Context context) {
        // The access token is added with "&", so ZIXUANGU_DOWN must already carry a query string.
        String url = ServerUrl.ZIXUANGU_DOWN + "&" + "access_token=" + SignInLogic.getInstance().getAccessTokenFromCache();
        NetworkEngine.get(url).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (!TextUtils.isEmpty(s)) {
                    JSONObject object = null;
                    try {
                        object = new JSONObject(s);
                        if (object.getInt("code") == 200) {
                            object = object.getJSONObject("data");
                            DownOptionals downOptionals = JSON.parseObject(object
                                    .toString(), DownOptionals.class);
                            Log.e("MyTag", "getOptional:" + object
                                    .toString());
                            // An empty or missing id list returns before the local list is
                            // cleared, so the local stocks are kept and getData is not called.
                            if (downOptionals.getSidList() == null || downOptionals.getSidList().size() == 0) {
                                return;
                            }
                            // The local list is cleared before being rebuilt from the server ids,
                            // which are walked from last to first.
                            DaoUtils.getInstance(context).deleteAllStock(false);
                            for (int i = downOptionals.getSidList().size() - 1; i >= 0; i--) {
                                String str = String.valueOf(downOptionals.getSidList().get(i));
                                String code;
                                // The first three digits give the market: e.g. id 100600000
                                // becomes "SH600000" and 200000001 becomes "SZ000001", while any
                                // other prefix is kept as digits, so 300123456 stays "300123456".
                                // An id shorter than three characters throws, which the catch
                                // below handles.
                                if (str.substring(0, 3).equals("100")) {
                                    code = "SH";
                                } else if (str.substring(0, 3).equals("200")) {
                                    code = "SZ";
                                } else {
                                    code = str.substring(0, 3);
                                }
                                code = code + str.substring(3, str.length());
                                boolean isHave = DaoUtils.getInstance(context).isHaveStcok(code);
                                if (!isHave) {
                                    OptionStock st = new OptionStock();
                                    // A code is inserted only if it is not already stored and
                                    // AStockDaoUtils has an SNList for it, whose SzSCName becomes
                                    // the stored name; unknown codes are skipped.
                                    SNList aStockInfo = AStockDaoUtils.NewIntance().getSNListByCode(code);
                                    if (aStockInfo != null) {
                                        st.setStockCode(code);
                                        st.setStcokName(aStockInfo.getSzSCName());
                                        DaoUtils.getInstance(context).inserStock(st, true);
                                    }
                                }
                            }

                            getData();
                        }
                    } catch (Exception e) {
                        Logging.e("MyTag", "getOptional failed: " + e);
                        getData();
                    }
                }

            }
        });
    }

    /**
     * Reads the local list on the calling thread; with stocks it notifies haveListData and posts a
     * quote request, otherwise it notifies haveNoListData. In both cases onFinishGetData fires
     * right away, before any reply to the request arrives.
     */
    public void getData() {
        List<OptionStock> stocks = DaoUtils.getInstance(Utils.getContext()).queryStockList();
        if (stocks != null && stocks.size() > 0) {
            fireHaveOptionData();
            if (num == 0) {
                num = 2001;
            }
            requset.setFieldiD(num);
            List<Integer> sids = new ArrayList<>();
            for (OptionStock stock : stocks) {
                // Reverses the prefix mapping of getOptional: "SH600000" becomes 100600000 and
                // "SZ000001" becomes 200000001.
                sids.add(Integer.valueOf(stock.getStockCode().replace("SH", "100").replace("SZ", "200")));
            }
            requset.setSids(sids);
            PostRequest postRequest = NetworkEngine.post(ServerUrl.ZIXUANGU);

            postRequest.upJson(JSON.toJSONString(requset))
                    .connTimeOut(5000)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            if (!TextUtils.isEmpty(s)) {
                                JSONObject hostObj = null;
                                try {
                                    hostObj = new JSONObject(s);
                                    if (hostObj.getInt("code") == 200) {
                                        OptionalRoot root = JSON.parseObject(s, OptionalRoot.class);
                                        // Observers get the STList rows only for a code 200 reply;
                                        // other codes send nothing, and malformed JSON prints the
                                        // exception.
                                        fireDealOptionData(root.getData().getSTList());
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
        } else {
            fireNoOptionData(); //没有自选股
        }
        fireFinishOptionData();//完成自选股
    }

    //设置刷新状态
    private void setRefresh(boolean hidden) {
        isHidden = hidden;
    }

    /**
     * 开始刷新数据
     */
    public void startTask() {
        // Stopping first keeps at most one executor alive, so repeated startTask calls do not
        // stack timers; the first tick runs with no delay.
        stopTask();
        int stockTime = 5;//刷新间隔（秒）
        mScheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        mScheduledExecutorService.scheduleAtFixedRate(new StockTask(), 0, stockTime, TimeUnit.SECONDS);
    }

    /**
     * 停止刷新数据
     */

    public void stopTask() {
        if (mScheduledExecutorService != null) {
            // shutdownNow cancels the repeating tick, and nulling the field makes a later stopTask
            // do nothing while startTask builds a fresh executor.
            mScheduledExecutorService.shutdownNow();
            mScheduledExecutorService = null;
        }
    }

    private class StockTask implements Runnable {
        @Override
        public void run() {
            // The executor thread only sends message 0; the time check and getData run on
            // handler's thread, not here.
            synchronized (OptionalLogic.this) {
                Message message = new Message();
                message.what = 0;
                handler.sendEmptyMessage(message.what);
            }
        }
    }


    /**
     * Of the four fire methods only this one goes through a ForeTask; the other three call
     * observers directly on the calling thread.
     */
    public void fireHaveOptionData() {
        new ForeTask(true) {
            @Override
            public void onFore() {
                for (OptionalObserver observer : getObservers()) {
                    observer.haveListData();
                }
            }
        };
    }

    public void fireNoOptionData() {
        for (OptionalObserver observer : getObservers()) {
            observer.haveNoListData();
        }
    }

    public void fireFinishOptionData() {
        for (OptionalObserver observer : getObservers()) {
            observer.onFinishGetData();
        }
    }

    public void fireDealOptionData(List<STList> result) {
        for (OptionalObserver observer : getObservers()) {
            observer.onDealData(result);
        }
    }

}
