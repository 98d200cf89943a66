/*
 * Loads the data for one stock's detail screen (intraday line, historical candles, snapshot quote
 * with bid/ask levels, static info and market status) by posting JSON requests and passing the
 * parsed results to every registered StockDetailObserver. Callers first hand in the requests
 * through getFenshi, getKline, getSnapShoot and getStaticData, and the stored requests and code
 * are reused later. startTask schedules a five-second tick that goes through the Handler to
 * re-check market status and, when the last status set refresh, asks observers to re-request
 * intraday, candle and fund data. Intraday and candle responses are parsed on a new thread and
 * delivered on the Activity's UI thread.
 */
package com.jalrovel.mvc.controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.jalrovel.indicators.Indicator;
import com.valleno.chat.modal.SnapInfo;
import com.jalrovel.model.StateInfoModel;
import com.jalrovel.model.StaticData;
import com.jalrovel.model.local.CandleData;
import com.jalrovel.model.local.FenShiData;
import com.jalrovel.model.request.sz.AStockIsReplaceRequest;
import com.jalrovel.model.request.sz.FenShiRequest;
import com.jalrovel.model.request.sz.HistroyKlineRequest;
import com.jalrovel.model.request.sz.SnapRequest;
import com.jalrovel.model.sz.AStockRoot;
import com.jalrovel.model.sz.FenShiRoot;
import com.jalrovel.model.sz.HistroyDataRoot;
import com.jalrovel.model.sz.KList;
import com.jalrovel.model.sz.MSList;
import com.jalrovel.model.sz.Offer;
import com.jalrovel.mvc.observer.StockDetailObserver;
import com.jalrovel.times.view.KlineView;
import com.jalrovel.util.BMUtils;
import com.jalrovel.util.Data2Modal;
import com.jalrovel.util.ServerUrl;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/*
股票详情页的数据
 */
public class StockDetailLogic2 extends BaseLogic<StockDetailObserver> {
    /**
     * Set by each market-status response according to the phase and read by getAllData, so
     * periodic refreshes do nothing until a status response has set it to true.
     */
    private boolean refresh = false;

    /**
     * Holds the polling executor created by startTask; it is null whenever no polling runs.
     */
    private ScheduledExecutorService mScheduledExecutorService;

    private Context mContext;

    /**
     * Every call builds a new instance that keeps its own context.
     * Responses cast that context to Activity to reach the UI thread, so it must be an Activity.
     */
    public static StockDetailLogic2 getInstance(Context context) {
        StockDetailLogic2 logic = new StockDetailLogic2();
        logic.mContext = context;
        return logic;
    }

    /**
     * Stores the request and the code so the no-argument getFenshi and getRefreshState can reuse
     * them, then sends the request at once.
     */
    public void getFenshi(FenShiRequest request, String code) {
        fenShiRequest = request;
        mCode = code;
        getFenshi();
    }

    private FenShiRequest fenShiRequest;

    /**
     * Reposts the last stored intraday request and does nothing before one has been stored. Only a
     * body with code 200 is parsed; other codes and unparsable bodies lead to no observer call.
     */
    public void getFenshi() {
        if (fenShiRequest != null) {
            NetworkEngine.post(ServerUrl.FENSHI).upJson(JSON.toJSONString(fenShiRequest)).connTimeOut(5000L).execute(new StringCallback() {
                @Override
                public void onSuccess(final String s, Call call, Response response) {
                    if (response != null && !TextUtils.isEmpty(s)) {
                        try {
                            JSONObject object = new JSONObject(s);
                            int code = object.getInt("code");
                            if (code == 200) {
                                // Parsing and conversion run on a new plain thread, and the result
                                // is handed back through runOnUiThread so observers are called on
                                // the UI thread.
                                new Thread() {
                                    @Override
                                    public void run() {
                                        super.run();
                                        FenShiRoot root = JSON.parseObject(s, FenShiRoot.class);
                                        final FenShiData data = Data2Modal.myData2FenShiData(root);
                                        ((Activity) mContext).runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                fenShiSuccess(data);
                                            }
                                        });
                                    }
                                }.start();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    // This path shows no progress itself, yet a failure still tells observers to
                    // hide any progress indicator.
                    cancleLoding();
                }


            });
        }

    }

    private String mCode;
    private HistroyKlineRequest histroyKlineRequest;

    /**
     * Shows progress before the request; the indicator is hidden on error, on any successful
     * response, and again when candles are delivered.
     */
    public void getKline(HistroyKlineRequest request) {
        histroyKlineRequest = request;
        showLoding();
        getKline();
    }

    private void showLoding() {
        for (StockDetailObserver observer : getObservers()) {
            observer.showProgress();
        }
    }

    private void cancleLoding() {
        for (StockDetailObserver observer : getObservers()) {
            observer.cancleProgress();
        }
    }


    public void setHistroyKlineRequest(HistroyKlineRequest histroyKlineRequest) {
        this.histroyKlineRequest = histroyKlineRequest;
    }

    /**
     * Skips the request when none is stored or its type is 0; the type is also passed as a string
     * to the candle conversion.
     */
    public void getKline() {
        Log.e("asd","histroyKlineRequest:"+histroyKlineRequest);
        if (histroyKlineRequest != null && histroyKlineRequest.getType() != 0) {
            NetworkEngine.post(ServerUrl.HISTROYK).upJson(JSON.toJSONString(histroyKlineRequest)).connTimeOut(5000L).execute(new StringCallback() {
                @Override
                public void onSuccess(final String s, Call call, Response response) {
                    // Progress is hidden as soon as any response arrives, before the body is
                    // checked.
                    cancleLoding();
                    if (response != null && !TextUtils.isEmpty(s)) {
                        try {
                            JSONObject object = new JSONObject(s);
                            int code = object.getInt("code");
                            if (code == 200) {
                                new Thread() {
                                    @Override
                                    public void run() {
                                        super.run();
                                        final HistroyDataRoot histroyDataRoot = JSON.parseObject(s, HistroyDataRoot.class);
                                        // A num of -1 marks an empty history: a single KList with
                                        // an empty time is inserted so the conversion still has an
                                        // entry, and observers get "-1" as the last time instead
                                        // of "".
                                        if (histroyDataRoot.getData().getNum() == -1) {//没有数据
                                            List<KList> kList = new ArrayList<>();
                                            KList k = new KList();
                                            k.setnTime("");
                                            kList.add(k);
                                            histroyDataRoot.getData().setKList(kList);
                                            final List<CandleData> candleDatalis = Data2Modal.myKline2CandleData(histroyDataRoot, String.valueOf(histroyKlineRequest.getType()));
                                            ((Activity) mContext).runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (candleDatalis != null)
                                                        KLineSuccess(candleDatalis, histroyDataRoot.getData().getBegin(), "-1");
                                                }
                                            });
                                        } else {
                                            // With data present but a null KList list, nothing is
                                            // delivered to observers.
                                            List<KList> kList = histroyDataRoot.getData().getKList();
                                            if (kList != null) {
                                                final List<CandleData> candleDatalist = Data2Modal.myKline2CandleData(histroyDataRoot, String.valueOf(histroyKlineRequest.getType()));
                                                ((Activity) mContext).runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (candleDatalist != null)
                                                            KLineSuccess(candleDatalist, histroyDataRoot.getData().getBegin(), "");
                                                    }
                                                });


                                            }
                                        }
                                    }
                                }.start();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    cancleLoding();
                }
            });
        }

    }

    /**
     * Built at field initialisation, so it is bound to the looper of the thread that creates the
     * instance; StockTask posts what 0 from the executor thread to move the work onto that looper.
     * When BMUtils.isInTime is false the tick does nothing and polling keeps running.
     */
    private Handler handler = new Handler() {
        @SuppressLint("HandlerLeak")
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    if (BMUtils.isInTime()) {
                        // The status request is asynchronous, so getAllData on the next line reads
                        // the refresh value left by an earlier status response, not by this one.
                        getRefreshState();
                        getAllData();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private SnapRequest snapRequest;
    String preClose = null;

    /**
     * The HTTP callback feeds the emitter, the string is parsed into StateInfoModel, and a non-200
     * code becomes an error whose message is that code. The work is subscribed on the io scheduler
     * and results arrive on the Android main thread, where any error is reported to observers as
     * setFailed.
     */
    private void getSnapShoot() {
        if (snapRequest != null) {
            Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                    NetworkEngine.post(ServerUrl.STOCK_FAST_PHOTO_URL).upJson(JSON.toJSONString(snapRequest)).connTimeOut(5000L).execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            emitter.onNext(s);
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            emitter.onError(e);
                        }
                    });
                }
            }).map(new Function<String, StateInfoModel>() {
                @Override
                public StateInfoModel apply(String s) throws Exception {
                    return JSON.parseObject(s, StateInfoModel.class);
                }
            }).flatMap(new Function<StateInfoModel, ObservableSource<StateInfoModel>>() {
                @Override
                public ObservableSource<StateInfoModel> apply(StateInfoModel stateInfoModel) throws Exception {
                    if (stateInfoModel.getCode() == 200) {
                        return Observable.just(stateInfoModel);
                    } else {
                        return Observable.error(new Exception("" + stateInfoModel.getCode()));
                    }
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<StateInfoModel>() {
                        @Override
                        public void accept(StateInfoModel stateInfo) throws Exception {
                            // Observers get the raw snapshot before its bid and ask lists are
                            // renamed and merged below.
                            getInfoStateSeccess(stateInfo.getData().getSnapInfo());
                            List<Offer> list1 = stateInfo.getData().getSnapInfo().getBid();
                            List<Offer> list2 = stateInfo.getData().getSnapInfo().getOffer();
                            // The order-book update and the trade-detail notice need both sides
                            // non-empty; otherwise only the text data above is sent.
                            if ((list1 != null && list1.size() != 0) && (list2 != null && list2.size() != 0)) {
                                // Reversing the asks puts the deepest one first. With asks a1..a5
                                // and bids b1..b5: asks become a5..a1 named 卖5 down to 卖1, bids
                                // are named 买1 to 买5, and appending the bids gives ten rows from
                                // 卖5 down to 买5.
                                Collections.reverse(list2);
                                for (int m = 0; m < list2.size(); m++) {
                                    list2.get(m).setName("卖"+(list2.size() - m) + "");
                                }
                                for (int m = 0; m < list1.size(); m++) {
                                    list1.get(m).setName("买"+ ((m + 1) + ""));
                                }
                                // list2 is changed in place, so the merged rows live in the same
                                // list object that the snapshot holds.
                                list2.addAll(list1);
                                getWuDangDataSuccess(list2, stateInfo.getData().getSnapInfo().getnPreClosePx());
                                getMingXiData();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            getInfoStateFailed();
                        }
                    });
        }
    }




    private void getInfoStateFailed() {
        for (StockDetailObserver observer : getObservers()) {
            observer.setFailed();
        }
    }

    private void getWuDangDataSuccess(List<Offer> offers, int preClosePx) {
        for (StockDetailObserver observer : getObservers()) {
            // The previous close is sent as a string.
            observer.notifyWuDang(offers, preClosePx + "");
        }
    }

    /**
     * Stores the code first so getRefreshState picks the market from it, then requests the
     * snapshot and the market status together.
     */
    public void getSnapShoot(String snapCode, SnapRequest request) {
        mCode = snapCode;
        snapRequest = request;
        getSnapShoot();
        getRefreshState();
    }

    /**
     * Cancels any earlier executor first so each instance has one timer; the first tick fires
     * immediately, then one every 5 seconds.
     */
    public void startTask() {
        stopTask();
        mScheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        mScheduledExecutorService.scheduleAtFixedRate(new StockTask(), 0, 5, TimeUnit.SECONDS);
    }

    public void stopTask() {
        if (mScheduledExecutorService != null) {
            // shutdownNow stops future ticks and interrupts one that is running.
            mScheduledExecutorService.shutdownNow();
            mScheduledExecutorService = null;
        }
    }

    /**
     * The request is taken as an argument and not stored, so the timer never repeats this call.
     * The payload is read from data.SSInfo; a missing key raises JSONException, which is caught
     * and printed, and observers then get nothing.
     */
    public void getStaticData(SnapRequest snapRequest) {
        if (snapRequest != null) {
            NetworkEngine.post(ServerUrl.STATICDATA).upJson(JSON.toJSONString(snapRequest)).connTimeOut(5000L).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    if (!TextUtils.isEmpty(s)) {
                        try {
                            JSONObject object = new JSONObject(s);
                            int code = object.getInt("code");
                            if (code == 200) {
                                JSONObject data = object.getJSONObject("data");
                                JSONObject ssInfo = data.getJSONObject("SSInfo");
                                StaticData staticData = JSON.parseObject(ssInfo.toString(), StaticData.class);
                                getStaticSuccess(staticData);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

            });
        }

    }

    private void getStaticSuccess(StaticData staticData) {
        for (StockDetailObserver observer : getObservers()) {
            observer.setStaticData(staticData);
        }
    }

    /**
     * Builds a one-entry status request for a single market and sends it. On a 200 reply it turns
     * the first market entry into a status label, a refresh flag, an HH:MM time and an MM-DD day
     * for observers.
     */
    private void getRefreshState() {
        AStockIsReplaceRequest aStockIsReplaceRequest = new AStockIsReplaceRequest();
        List<Integer> matkets = new ArrayList<>();
        // 100000000: Shanghai market, 200000000: any other market
        if (mCode != null) {
            if (mCode.startsWith("SH") || mCode.startsWith("sh")) {
                matkets.add(100000000);
            } else {
                matkets.add(200000000);
            }
        } else {
            // With no code stored, the market is chosen from the snapshot request's SID converted
            // to a string.
            String s = snapRequest.getSID() + "";
            if (s.startsWith("SH") || s.startsWith("sh")) {
                matkets.add(100000000);
            } else {
                matkets.add(200000000);
            }
        }
        aStockIsReplaceRequest.setNum(1);
        aStockIsReplaceRequest.setMarketIDList(matkets);
        NetworkEngine.post(ServerUrl.SHICHANGZHUANGTAI).upJson(JSON.toJSONString(aStockIsReplaceRequest)).connTimeOut(5000L).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (response == null)
                    return;
                if (!TextUtils.isEmpty(s)) {
                    try {
                        JSONObject object = new JSONObject(s);
                        int code = object.getInt("code");
                        if (code == 200) {
                            JSONObject data = object.getJSONObject("data");
                            AStockRoot aStockRoot = JSON.parseObject(data.toString(), AStockRoot.class);
                            List<MSList> list = aStockRoot.getMSList();
                            MSList msList = list.get(0);
                            String stutas = null;
                            int state = msList.getnMarketPhase();
                            // Each listed phase value picks a label and whether periodic refresh
                            // continues; a value outside these cases leaves the label null and
                            // refresh unchanged.
                            switch (state) {
                                case 67:
                                    stutas = "收盘竞价";
                                    refresh = true;
                                    break;
                                case 79:
                                    stutas = "早盘竞价";
                                    refresh = true;
                                    break;
                                case 83:
                                    stutas = "未开市";
                                    refresh = false;
                                    break;
                                case 66:
                                    stutas = "午间休市";
                                    refresh = false;
                                    break;
                                case 77:
                                    stutas = "交易熔断";
                                    refresh = false;
                                    break;
                                case 78:
                                    stutas = "交易熔断";
                                    refresh = false;
                                    break;
                                case 84:
                                    stutas = "交易中";
                                    refresh = true;
                                    break;
                                case 98:
                                    stutas = "竞价结束";
                                    refresh = true;
                                    break;
                                case 65:
                                    stutas = "盘后交易";
                                    refresh = false;
                                    break;
                                case 69:
                                    stutas = "已收盘";
                                    refresh = true;
                                    break;
                                case 0:
                                    stutas = "其他";
                                    refresh = true;
                                    break;
                            }
                            int date = msList.getnTradeDate();
                            int times = msList.getnMarketTime();
                            // pad the hour to two digits and keep HH:MM, eg: 92500 -> 09:25
                            StringBuilder timeBuilder = new StringBuilder(times + "");
                            // A six-digit time keeps its length: 143000 becomes 14:3000 after the
                            // colon and 14:30 after the cut.
                            if (timeBuilder.length() < 6) {
                                timeBuilder.insert(0, "0");
                            }
                            timeBuilder.insert(2, ":");
                            String time = timeBuilder.substring(0, 5);
                            StringBuilder dateBuilder = new StringBuilder(date + "");
                            //date  eg:20160105 ->01-05
                            dateBuilder.insert(6, "-");
                            // Keeps the last five characters: 20160105 becomes 201601-05 after the
                            // insert, so the cut yields 01-05, while the full int date still goes
                            // to observers.
                            String day = dateBuilder.substring(dateBuilder.length() - 5, dateBuilder.length());
                            showState(stutas, time, day, date);
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

        });
    }

    private void showState(String stutas, String time, String day, int date) {
        for (StockDetailObserver observer : getObservers()) {
            observer.showState(stutas, time, day, date);
        }
    }


    /**
     * Runs on the executor thread and only posts what 0 to the handler, so network calls and
     * observer notices start from the handler's thread.
     */
    private class StockTask implements Runnable {
        @Override
        public void run() {
            synchronized (StockDetailLogic2.this) {
                Message message = new Message();
                message.what = 0;
                handler.sendEmptyMessage(0);
            }
        }
    }

    /**
     * Every indicator computes over chartData even when it is empty; the view is updated only for
     * a non-empty list, with refresh passed through.
     */
    public void setKlineViewData(List<CandleData> chartData, List<Indicator> indicators, KlineView klineView, boolean refresh) {
        for (Indicator indic : indicators) {
            indic.compute(chartData);
        }
        if (chartData != null && chartData.size() != 0)
            klineView.setData(chartData, indicators, refresh);


    }

    /**
     * Called on each in-hours tick; while refresh is false nothing is requested.
     */
    public void getAllData() {
        if (refresh) {
            getFenshiAndKlineData();
            getZiJin();
        }
    }


    private void getFenshiAndKlineData() {
        for (StockDetailObserver observer : getObservers()) {
            observer.getFenshiAndKData();
        }
    }

    private void getZiJin() {
        notifyZiJin();
    }

    private void getMingXiData() {
        getDataNotice();
    }


    private void getInfoStateSeccess(SnapInfo state) {
        for (StockDetailObserver observer : getObservers()) {
            observer.setTextData(state);
        }
    }

    /**
     * Hides progress again before delivery, after the hide already done when the response arrived.
     */
    private void KLineSuccess(List<CandleData> klineData, String begin, String lastTime) {
        cancleLoding();
        for (StockDetailObserver observer : getObservers()) {
            observer.setKLine(klineData, begin, lastTime);
        }
    }

    private void fenShiSuccess(FenShiData FenShiData) {
        for (StockDetailObserver observer : getObservers()) {
            observer.setfenshi(FenShiData);
        }
    }


    private void notifyZiJin() {
        for (StockDetailObserver observer : getObservers()) {
            observer.getZiJin();
        }
    }

    private void getDataNotice() {
        for (StockDetailObserver observer : getObservers()) {
            observer.notifyMingXi();
        }
    }

}
