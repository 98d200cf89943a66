/*
 * Loads the data for one stock's detail screen over JSON HTTP calls: time-share, historical K
 * lines, a quote snapshot with five-level quotes, static info, attack power, capital trend,
 * dividends, market state and indicator permissions. Each result is handed to every registered
 * StockDetailObserver. Most replies are parsed on a short-lived worker thread and passed back
 * through Activity.runOnUiThread. Some replies start further requests: a time-share reply starts
 * power and capital trend, a K-line reply starts dividends once and capital trend, and a snapshot
 * starts the five-level and detail notices. A snapshot call also fetches the market phase, which
 * sets the refresh flag that a five-second timer checks before it asks observers to reload.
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
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.network.request.PostRequest;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.jalrovel.indicators.Indicator;
import com.jalrovel.modal.sz.PermissionsIndicator;
import com.jalrovel.modal.sz.PermissionsIndicatorRoot;
import com.jalrovel.model.PowerModel;
import com.valleno.chat.modal.SnapInfo;
import com.jalrovel.model.StateInfoModel;
import com.jalrovel.model.StaticData;
import com.jalrovel.model.local.CandleData;
import com.jalrovel.model.local.FenShiData;
import com.jalrovel.model.request.sz.AStockIsReplaceRequest;
import com.jalrovel.model.request.sz.FenShiRequest;
import com.jalrovel.model.request.sz.GjldRequest;
import com.jalrovel.model.request.sz.HistroyKlineRequest;
import com.jalrovel.model.request.sz.SnapRequest;
import com.jalrovel.model.request.sz.ZjqsRequest;
import com.jalrovel.model.sz.AStockRoot;
import com.jalrovel.model.sz.FenHong;
import com.jalrovel.model.sz.FenShiRoot;
import com.jalrovel.model.sz.HistroyDataRoot;
import com.jalrovel.model.sz.KList;
import com.jalrovel.model.sz.MSList;
import com.jalrovel.model.sz.Offer;
import com.jalrovel.model.sz.ZiJinQuShiData;
import com.jalrovel.mvc.observer.StockDetailObserver;
import com.jalrovel.times.view.KlineView;
import com.jalrovel.util.BMUtils;
import com.jalrovel.util.Data2Modal;
import com.jalrovel.util.IsZbg;
import com.jalrovel.util.ServerUrl;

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

/**
 * One instance per screen holds the most recent request bodies, the last time-share result and the
 * refresh flag, and later calls read them: getZJQS, getPower, getFenHongPeiGu and KLineSuccess all
 * depend on the bodies stored by earlier calls.
 */
public class StockDetailLogic extends BaseLogic<StockDetailObserver> {
    private static final String TAG = "StockDetailLogic";

    /**
     * Set only by getInstance. It is read only for the Activity casts that post results to the UI
     * thread, so an instance made with the default constructor has no context.
     */
    private Context mContext;

    /**
     * 分时
     */
    private FenShiData fenShiData;

    /**
     * Stored by getFenshi(request, code). getFenHongPeiGu also sends this body, and getZJQS takes
     * its SID in time-share mode.
     */
    private FenShiRequest fenShiRequest;

    /**
     * 历史K线
     */
    private HistroyKlineRequest histroyKlineRequest;

    /**
     * 资金趋势请求体
     */
    private ZjqsRequest zjqsRequest = new ZjqsRequest();

    /**
     * 攻击力度请求体
     */
    private GjldRequest gjldRequest = new GjldRequest();

    /**
     * 快照请求体
     */
    private SnapRequest snapRequest;
    /**
     * Non-null only between startTask and stopTask.
     */
    private ScheduledExecutorService mScheduledExecutorService;
    /**
     * Starts false, so the timer reloads nothing until a market-state reply sets it. Later replies
     * flip it according to the phase.
     */
    private boolean refresh = false;
    /**
     * Mode values passed to getZJQS and handed back to observers with the result, so they know
     * which chart the capital trend belongs to.
     */
    public final static int PARAMSFENSHI = 1;
    public final static int PARAMSKLINE = 2;
    /**
     * Set by getSnapShoot(String, SnapRequest). IsZbg.testzs on it decides whether power and
     * capital-trend requests are made, and its SH/sh prefix picks the market ID in
     * getRefreshState.
     */
    private String mCode;
    /**
     * Becomes true on the first non-empty dividend reply, whatever its code, so later K-line loads
     * skip the dividend request.
     */
    private boolean isGetFenHong = false;

    /**
     * Returns a new instance on every call, which keeps its own context. It must be an Activity,
     * because results are posted back with runOnUiThread after a cast.
     */
    public static StockDetailLogic getInstance(Context context) {
        StockDetailLogic logic = new StockDetailLogic();
        logic.mContext = context;
        return logic;
    }

    /**
     * 分时
     */
    public void getFenshi(FenShiRequest request, String code) {
        // Stores the body and sends the request at once. Later calls to the no-argument getFenshi
        // reuse the stored body.
        Logging.e("StockDetailLogic", "请求分时1");
        fenShiRequest = request;
        getFenshi();
    }
    public void getIndicatorPermissions(){
        // A GET with the cached access token appended to the URL. There is no onError override, so
        // failures reach only the base StringCallback.
        NetworkEngine.get(ServerUrl.ZHI_BIAO_QUAN_XIAN_URL+ SignInLogic.getInstance().getAccessTokenFromCache()).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                PermissionsIndicatorRoot root = JSON.parseObject(s, PermissionsIndicatorRoot.class);
                // Only code 200 is handled. For any other code, no observer hears anything.
                if (root.getCode() == 200) {
                    List<PermissionsIndicator> data = root.getData();
                    if (data != null && !data.isEmpty()) {
                        // Each entry is compared by exact product name against three names.
                        // Entries that match none are ignored, and a name repeated in the list
                        // notifies observers again.
                        for (PermissionsIndicator indicator : data) {
                            if (indicator.getProductName().equals("完美T0")) {
                                // The entry's status is passed as the display flag and its
                                // whether-due value as the can-use flag. The other two branches do
                                // the same.
                                getwmt0PermissionSuccess(indicator.isStatus(), indicator.isWhetherDue());
                            }
                            if (indicator.getProductName().equals("趋势引爆")) {
                                getqsybPermissionSuccess(indicator.isStatus(), indicator.isWhetherDue());
                            }
                            if (indicator.getProductName().equals("主力操盘")) {
                                getzlcpPermissionSuccess(indicator.isStatus(), indicator.isWhetherDue());
                            }
                        }
                    }
                }

            }
        });
    }
    public void getFenshi() {
        Logging.e("StockDetailLogic", "请求分时2");
        Logging.e("StockDetailLogic", "请求分时url:" + ServerUrl.FENSHI);
        Logging.e("StockDetailLogic", "请求分时  Request:" + JSON.toJSONString(fenShiRequest));
        // When no body has been stored, nothing is sent and the loading state is left as it is.
        if (fenShiRequest != null) {
            // Only a connect timeout of 5 seconds is set here.
            PostRequest postRequest = NetworkEngine.post(ServerUrl.FENSHI).upJson(JSON.toJSONString(fenShiRequest)).connTimeOut(5 * 1000);
            postRequest.execute(new StringCallback() {
                @Override
                public void onSuccess(final String s, Call call, Response response) {
                    if (response != null && !TextUtils.isEmpty(s)) {
                        Logging.e("StockDetailLogic", "请求分时成功：" + "s:" + s);
                        // The power request is made for any non-empty reply, before its code is
                        // checked, whenever IsZbg.testzs(mCode) is false.
                        boolean testzs = IsZbg.testzs(mCode);
                        if(!testzs){
                            getPower();
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                // Parsing and conversion run on a new thread. The result is posted
                                // back to the UI thread through the Activity cast, where
                                // fenShiSuccess notifies observers.
                                Thread thread = new Thread() {
                                    @Override
                                    public void run() {
                                        super.run();
                                        FenShiRoot fenShiRoot = JSON.parseObject(s, FenShiRoot.class);
                                        fenShiData = Data2Modal.myData2FenShiData(fenShiRoot);
                                        ((Activity) mContext).runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                fenShiSuccess(fenShiData);
                                            }
                                        });
                                    }
                                };
                                thread.start();
                            }else {
                                // A non-200 code hides the loading indicator. A JSON error below
                                // only prints a stack trace.
                                cancleLoding();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    // A network failure also hides the loading indicator.
                    cancleLoding();
                }
            });
        }
    }

    private void getPower() {
        // snapRequest has to be stored first by getSnapShoot(String, SnapRequest), because its SID
        // is the only field this request body gets.
        gjldRequest.setSid(snapRequest.getSID());
        Logging.e("StockDetailLogic", "请求攻击力度:");
        Logging.e("StockDetailLogic", "请求攻击力度 url:" + ServerUrl.STOCK_POWER_URL);
        Logging.e("StockDetailLogic", "请求攻击力度 snapRequest:" + JSON.toJSONString(gjldRequest));

        // No timeouts are set on this request, so the network engine's defaults apply.
        PostRequest postRequest = NetworkEngine.post(ServerUrl.STOCK_POWER_URL).upJson(JSON.toJSONString(gjldRequest));
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(final String s, Call call, Response response) {
                if (response != null && !TextUtils.isEmpty(s)) {
                    Logging.e("StockDetailLogic", "攻击力度成功:");
                    Logging.e("StockDetailLogic", "请求攻击力度 s:" + s);
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int code = jsonObject.getInt("code");
                        // Only a 200 reply is parsed. It is parsed off the UI thread, and
                        // observers are notified back on it.
                        if (code == 200) {
                            Thread thread = new Thread() {
                                @Override
                                public void run() {
                                    super.run();
                                    final PowerModel powerModel = JSON.parseObject(s, PowerModel.class);
                                    Logging.e("StockDetailLogic", "powerModel:" + powerModel);
                                    ((Activity) mContext).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            getPowerSuccess(powerModel);
                                        }
                                    });
                                }
                            };
                            thread.start();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public void getKline(HistroyKlineRequest request) {
        // Stores the body, shows the loading indicator, then fetches. Every reply path that hides
        // the indicator runs through KLineSuccess, a non-200 code, a JSON error or onError.
        histroyKlineRequest = request;
        showLoding();
        getKline();
        Logging.e("asddsa", "getKline");
    }
    /**
     * Stores the body without fetching or showing loading. A later call to getKline() then uses
     * it.
     */
    public void setHistroyKlineRequest(HistroyKlineRequest request) {
        histroyKlineRequest = request;
    }

    /**
     * K线
     */
    public void getKline() {
        Logging.e("StockDetailLogic", "请求K线:");
        Logging.e("StockDetailLogic", "请求K线 url:" + ServerUrl.HISTROYK);
        Logging.e("StockDetailLogic", "请求K线 Request:" + JSON.toJSONString(histroyKlineRequest));


        // A null body or a type of 0 means no request is made.
        if (histroyKlineRequest != null && histroyKlineRequest.getType() != 0) {
            // Both the connect and read timeouts are 5 seconds.
            PostRequest postRequest = NetworkEngine.post(ServerUrl.HISTROYK).upJson(JSON.toJSONString(histroyKlineRequest)).connTimeOut(5 * 1000).readTimeOut(5 * 1000);
            postRequest.execute(new StringCallback() {
                @Override
                public void onSuccess(final String s, Call call, Response response) {
                    if (response != null && !TextUtils.isEmpty(s)) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                Thread thread = new Thread() {
                                    @Override
                                    public void run() {
                                        super.run();
                                        final HistroyDataRoot histroyDataRoot = JSON.parseObject(s, HistroyDataRoot.class);
                                        //Num 为 -1 时放入一条空时间的占位数据
                                        if (histroyDataRoot.getData().getNum() == -1) {
                                            // The placeholder list has a single KList whose only
                                            // field set is an empty time string, so the converter
                                            // still gets one entry.
                                            List<KList> listtt = new ArrayList<>();
                                            KList kList = new KList();
                                            kList.setnTime("");
                                            listtt.add(kList);
                                            histroyDataRoot.getData().setKList(listtt);
                                            final List<CandleData> candleDatalis = Data2Modal.myKline2CandleData(histroyDataRoot, String.valueOf(histroyDataRoot.getData().getType()));
                                            ((Activity) mContext).runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (candleDatalis != null) {
                                                        // The "-1" passed as Num tells observers that this
                                                        // is the placeholder result and not real candles.
                                                        KLineSuccess(candleDatalis, histroyDataRoot.getData().getBegin(), "-1");
                                                    }

                                                }
                                            });
                                        } else {
                                            List<KList> kList = histroyDataRoot.getData().getKList();
                                            // When the list is null, nothing is posted, so
                                            // observers get no K-line call for this reply.
                                            if (kList != null) {
                                                final List<CandleData> candleDatalist = Data2Modal.myKline2CandleData(histroyDataRoot, String.valueOf(histroyDataRoot.getData().getType()));
                                                ((Activity) mContext).runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (candleDatalist != null) {
                                                            // Real data is passed with an empty Num string.
                                                            KLineSuccess(candleDatalist, histroyDataRoot.getData().getBegin(), "");
                                                        }
                                                    }
                                                });
                                            }
                                        }

                                    }
                                };
                                thread.start();
                            }else {
                                // A non-200 code, or a JSON error below, hides the loading
                                // indicator without notifying observers of data.
                                cancleLoding();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            cancleLoding();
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
     * 快照
     */
    private void getSnapShoot() {
        Logging.e("StockDetailLogic", "请求快照:");
        Logging.e("StockDetailLogic", "请求快照 url:" + ServerUrl.STOCK_FAST_PHOTO_URL);
        Logging.e("StockDetailLogic", "请求快照 Request:" + JSON.toJSONString(snapRequest));
        // Does nothing when no snapshot body has been stored.
        if (snapRequest != null) {
            PostRequest postRequest = NetworkEngine.post(ServerUrl.STOCK_FAST_PHOTO_URL).upJson(JSON.toJSONString(snapRequest)).connTimeOut(5 * 1000);
            postRequest.execute(new StringCallback() {
                @Override
                public void onSuccess(final String s, Call call, Response response) {
                    if (response != null && !TextUtils.isEmpty(s)) {
                        Logging.e("StockDetailLogic", "请求快照成功:");
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            // A 200 reply is parsed to StateInfoModel on a worker thread and
                            // handled on the UI thread.
                            if (code == 200) {
                                Thread thread = new Thread() {
                                    @Override
                                    public void run() {
                                        super.run();
                                        final StateInfoModel snapRoot = JSON.parseObject(s, StateInfoModel.class);
                                        ((Activity) mContext).runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (snapRoot != null) {
                                                    // Observers get the basic snapshot info first,
                                                    // before the five-level list is built and whether or
                                                    // not it is built.
                                                    getInfoStateSeccess(snapRoot.getData().getSnapInfo());
                                                    List<Offer> snapInfoBid = snapRoot.getData().getSnapInfo().getBid();
                                                    List<Offer> snapInfoOffer = snapRoot.getData().getSnapInfo().getOffer();
                                                    // When either side of the book is null or empty, the
                                                    // method stops here, so neither the five-level
                                                    // notice nor the detail notice is sent.
                                                    if (snapInfoBid == null || snapInfoBid.size() == 0 || snapInfoOffer == null || snapInfoOffer.size() == 0) {
                                                        return;
                                                    } else {
                                                        // The sell side is reversed and named from the top
                                                        // down. For five offers o1..o5, reversing gives
                                                        // o5..o1, and index i gets "卖" + (5 - i), so o5
                                                        // becomes 卖5 and o1 becomes 卖1.
                                                        Collections.reverse(snapInfoOffer);
                                                        for (int i = 0; i < snapInfoOffer.size(); i++) {
                                                            Offer offer = snapInfoOffer.get(i);
                                                            offer.setName("卖" + (snapInfoOffer.size() - i));
                                                        }
                                                        // Bids keep their order and are named "买" + (i + 1),
                                                        // so the first bid is 买1.
                                                        for (int i = 0; i < snapInfoBid.size(); i++) {
                                                            Offer offer = snapInfoBid.get(i);
                                                            offer.setName("买" + (i + 1));
                                                        }

                                                        // Bids are appended after the offers. With five per
                                                        // side, that gives ten entries running 卖5..卖1, then
                                                        // 买1..买5, in one list.
                                                        snapInfoOffer.addAll(snapInfoBid);
                                                        // The previous close arrives as an int and is passed
                                                        // to observers as its decimal string.
                                                        getWuDangDataSuccess(snapInfoOffer,snapRoot.getData().getSnapInfo().getnPreClosePx());
                                                        // Detail data is only requested once the five-level
                                                        // list has been delivered.
                                                        getMingXiData();
                                                    }
                                                }

                                            }
                                        });
                                    }
                                };
                                thread.start();
                            }else if (code == 40002){
                                getInfoStateFailed();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    // A network failure is only passed to the base callback, so observers hear
                    // nothing.
                    super.onError(call, response, e);
                }
            });
        }
    }

    public void getSnapShoot(String mCode, final SnapRequest request) {
        Logging.e("getSnapShoot", "code:" + mCode);
        // mCode has to be set before the calls below, because getRefreshState and later time-share
        // and K-line replies read it.
        this.mCode = mCode;
        snapRequest = request;
        getSnapShoot();
        // Market state is requested at the same time as the snapshot. Its reply sets the refresh
        // flag that the timer reads.
        getRefreshState();
    }

    public void startTask() {
        // Stopping first makes sure that repeated calls never leave two schedulers running.
        stopTask();
        mScheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        // Runs at a fixed rate: first after 5 seconds, then every 5 seconds. The task only posts a
        // message, so the real work happens on the handler's thread.
        mScheduledExecutorService.scheduleAtFixedRate(new StockTask(), 5, 5, TimeUnit.SECONDS);
    }

    public void stopTask() {
        if (mScheduledExecutorService != null) {
            // shutdownNow cancels the periodic task. Setting the field to null makes another
            // stopTask call a no-op.
            mScheduledExecutorService.shutdownNow();
            mScheduledExecutorService = null;
        }
    }

    public void getAllData() {
        // Uses the refresh value from the most recent market-state reply. Before any reply has
        // arrived it is false, and nothing is reloaded.
        if (refresh) {
            getFenshiAndKlineData();
            getZiJin();
        }
    }

    private class StockTask implements Runnable {

        @Override
        public void run() {
            // Locks on the outer instance while posting message 0. The handler then does the
            // refresh on its own looper thread.
            synchronized (StockDetailLogic.this) {
                Message msg = new Message();
                msg.what = 0;
                handler.sendEmptyMessage(0);

            }
        }
    }

    /**
     * 静态
     */
    public void getStaticData(final SnapRequest snapRequest) {
        Logging.e("StockDetailLogic", "请求静态:");
        Logging.e("StockDetailLogic", "请求静态 url:" + ServerUrl.STATICDATA);
        Logging.e("StockDetailLogic", "请求静态 Request:" + JSON.toJSONString(snapRequest));
        // Uses the parameter, which shadows the field, so the stored snapshot body is neither read
        // nor changed here.
        if (snapRequest != null) {
            NetworkEngine.post(ServerUrl.STATICDATA).upJson(JSON.toJSONString(snapRequest)).connTimeOut(5 * 1000).execute(new StringCallback() {


                @Override
                public void onSuccess(final String s, Call call, Response response) {
                    // Only the text is checked here. On a 200 code it reads data.SSInfo, and a
                    // missing key throws a JSONException that is caught and printed.
                    if (!TextUtils.isEmpty(s)) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                JSONObject data1 = jsonObject.getJSONObject("data");
                                JSONObject ppInfo1 = data1.getJSONObject("SSInfo");
                                StaticData staticDados = JSON.parseObject(ppInfo1.toString(), StaticData.class);
                                // Parsed and delivered straight from the callback, without a
                                // worker thread or runOnUiThread.
                                getStaticSuccess(staticDados);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

            });
        }
    }

    /**
     * 分时成功
     */
    private void fenShiSuccess(FenShiData lis) {
        // Observers get the time-share data first. The capital-trend request below reads the same
        // fenShiData field.
        for (StockDetailObserver observer : getObservers()) {
            observer.setfenshi(lis);

        }
        boolean testzs = IsZbg.testzs(mCode);
        // Capital trend in time-share mode is only fetched when IsZbg.testzs(mCode) is false.
        if(!testzs){
            getZJQS(PARAMSFENSHI);
        }
    }

    /**
     * 基础信息、五档行情
     *
     * @param data
     */
    private void getInfoStateSeccess(SnapInfo data) {
        for (StockDetailObserver observer : getObservers()) {
            observer.setTextData(data);
        }
    }

    /**
     * KLine
     *
     * @param candleDatas （K线数据）
     */
    private void KLineSuccess(List<CandleData> candleDatas, String begin, String Num) {
        // The loading indicator is hidden before delivery, both for real candles and for the
        // placeholder list.
        cancleLoding();
        Logging.e("asddsa", "KLineSuccess");
        for (StockDetailObserver observer : getObservers()) {
            observer.setKLine(candleDatas, begin, Num);

        }
        // Dividends are fetched after the first K-line result. The flag is only set once a
        // dividend reply comes back, so K lines that arrive before then each request again.
        if (!isGetFenHong) {
            getFenHongPeiGu();
        }

        // Capital trend is only fetched in K-line mode for types 1, 2 and 3, and only when
        // IsZbg.testzs(mCode) is false.
        if(histroyKlineRequest.getType() == 1 || histroyKlineRequest.getType() == 2||histroyKlineRequest.getType() == 3){
            boolean testzs = IsZbg.testzs(mCode);
            if(!testzs){
                getZJQS(PARAMSKLINE);

            }
        }
    }



    /**
     * 分时 / K线 请求资金趋势
     */

    public void getZJQS(int params) {
        if(params == PARAMSFENSHI){
            // Time-share mode asks for type 10 with Num equal to the number of time-share points.
            // If there are none, no request is sent.
            if(fenShiData!=null && fenShiData.getFenShiEntities()!=null && !fenShiData.getFenShiEntities().isEmpty()){
                zjqsRequest.setType(10);
                zjqsRequest.setNum(fenShiData.getFenShiEntities().size());
                zjqsRequest.setTimeIndex(0);
                zjqsRequest.setSid(fenShiRequest.getSID());
                zjqsRequest.setDirect(0);
                Logging.e("StockDetailLogic", "请求资金趋势:");
                Logging.e("StockDetailLogic", "请求资金趋势 url:" + ServerUrl.STOCK_ZJQS_URL);
                Logging.e("StockDetailLogic", "请求资金趋势 Request:" + JSON.toJSONString(zjqsRequest));
            } else {
                return;
            }

        }else if(params == PARAMSKLINE){
            // K-line mode copies direction, SID and type from the K-line body and always asks for
            // 2000 points starting at index 0.
            zjqsRequest.setDirect(histroyKlineRequest.getDirect());
            zjqsRequest.setSid(histroyKlineRequest.getSID());
            zjqsRequest.setTimeIndex(0);
            zjqsRequest.setNum(2000);
            zjqsRequest.setType(histroyKlineRequest.getType());
            Logging.e("StockDetailLogic", "k 请求资金趋势:");
            Logging.e("StockDetailLogic", "k 请求资金趋势 url:" + ServerUrl.STOCK_ZJQS_URL);
            Logging.e("StockDetailLogic", "k 请求资金趋势 Request:" + JSON.toJSONString(zjqsRequest));
        }
        // When params is neither mode constant, the shared body is sent with whatever fields it
        // last held.
        PostRequest postRequest = NetworkEngine.post(ServerUrl.STOCK_ZJQS_URL).upJson(JSON.toJSONString(zjqsRequest));
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(final String s, Call call, Response response) {
                if (response != null && !TextUtils.isEmpty(s)) {
                    Logging.e("StockDetailLogic", "请求资金趋势成功:");
                    Logging.e("stockdetaillogic", "s:" + s);
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int code = jsonObject.getInt("code");
                        if (code == 200) {
                            // Only the "data" field is kept. It is parsed to ZiJinQuShiData on a
                            // worker thread and delivered on the UI thread.
                            final String data = jsonObject.getString("data");
                            Thread thread = new Thread() {
                                @Override
                                public void run() {
                                    super.run();
                                    final ZiJinQuShiData ziJinQuShiData = JSON.parseObject(data, ZiJinQuShiData.class);
                                    ((Activity) mContext).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (ziJinQuShiData != null) {
                                                // params is passed through, so observers can tell a
                                                // time-share result from a K-line one.
                                                getZjqsSuccess(ziJinQuShiData,params);
                                            }
                                        }
                                    });
                                }
                            };
                            thread.start();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void getZjqsSuccess(ZiJinQuShiData ziJinQuShiData,int params) {
        Log.e("StockDetailLogic", "资金趋势:" + ziJinQuShiData);
        if (ziJinQuShiData.getClist() != null) {
            Log.e("StockDetailLogic", "资金趋势 size:" + ziJinQuShiData.getClist().size());
        }
        for (StockDetailObserver observer : getObservers()) {
            // Observers are only notified when the capital-trend list has at least one entry. An
            // empty or missing list sends nothing.
            if (ziJinQuShiData != null && ziJinQuShiData.getClist() != null && !ziJinQuShiData.getClist().isEmpty()) {
                observer.getZjqsSuccess(ziJinQuShiData,params);
            }

        }
    }

    /**
     * 分红配股
     */
    public void getFenHongPeiGu() {
        Logging.e("StockDetailLogic", "请求分红配股:");
        Logging.e("StockDetailLogic", "请求分红配股 url:" + ServerUrl.STOCK_FENHONGPEIGU_URL);
        Logging.e("StockDetailLogic", "请求分红配股 Request:" + JSON.toJSONString(fenShiRequest));

        // Sends the time-share body, so getFenshi(request, code) has to have stored it first.
        PostRequest postRequest = NetworkEngine.post(ServerUrl.STOCK_FENHONGPEIGU_URL).upJson(JSON.toJSONString(fenShiRequest));
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(final String s, Call call, Response response) {
                if (response != null && !TextUtils.isEmpty(s)) {
                    Logging.e("StockDetailLogic", "请求分红配股成功  s:" + s);
                    // The flag is set before the code is checked, so a non-200 reply still stops
                    // any further dividend requests.
                    isGetFenHong = true;
                    Logging.e("stockdetaillogic", "s:" + s);
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int code = jsonObject.getInt("code");
                        // On code 200 the "data" string is parsed and delivered directly in the
                        // callback. JSON errors are swallowed with no output.
                        if (code == 200) {
                            String data = jsonObject.getString("data");
                            final FenHong fenHong = JSON.parseObject(data, FenHong.class);
                            getFenHongSuccess(fenHong);
                            Logging.e("stockdetaillogic", "fenHong:" + fenHong);
                        }
                    } catch (JSONException e) {
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    private void getFenHongSuccess(FenHong fenHong) {

        for (StockDetailObserver observer : getObservers()) {
            // Observers are only notified when the dividend list has at least one entry.
            if (fenHong != null && fenHong.getDivs() != null && fenHong.getDivs().size() != 0) {
                observer.fenHong(fenHong);
            }
        }
    }

    private void showState(String state, String formatHhMm, String formatMmDd, int mtradeDate) {
        for (StockDetailObserver observer : getObservers()) {
            observer.showState(state, formatHhMm, formatMmDd, mtradeDate);
        }
    }

    /**
     * 设置K线界面数据
     *
     * @param candleDatas
     * @param indicators
     * @param klineView
     * @param reset
     */
    public void setKlineViewData(List<CandleData> candleDatas,
                                 List<Indicator> indicators, KlineView klineView, boolean reset) {
        Logging.e("asddsa", "candleDatas.size:" + candleDatas.size());
        // Every indicator computes over the full candle list before the view is updated, including
        // when the list is empty.
        for (Indicator indicator : indicators) {
            indicator.compute(candleDatas);
        }
        // The view only gets data when there is at least one candle. reset is passed through
        // unchanged.
        if (candleDatas != null && candleDatas.size() != 0) {
            klineView.setData(candleDatas, indicators, reset);
        }
    }


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 0:
                    // Outside the time window set by BMUtils.isInTime, ticks do nothing.
                    boolean inTime = BMUtils.isInTime();
                    if (inTime) {
                        Logging.e("StockDetailLogic","刷新");
                        // The market-state request is asynchronous, so getAllData on the next line
                        // still uses the refresh flag from the previous reply.
                        getRefreshState();
                        getAllData();
                    }
                    break;
                default:
                    break;
            }

        }
    };

    String preClose = null;

    /**
     * Observers reload time-share and K-line data themselves. The logic only tells them to.
     */
    private void getFenshiAndKlineData() {
        for (StockDetailObserver observer : getObservers()) {
            observer.getFenshiAndKData();
        }
    }

    /**
     * Tells observers to reload capital-flow data.
     */
    private void getZiJin() {
        notifyZiJin();
    }

    /**
     * Sent after each snapshot that has both sides of the book filled.
     */
    private void getMingXiData() {
        getDataNotice();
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
    private void getPowerSuccess(PowerModel powerModel) {
        for (StockDetailObserver observer : getObservers()) {
            observer.getPowerSuccess(powerModel);
        }
    }

    /**
     * 显示加载动画
     */
    private void showLoding() {
        // Called from getKline(request). The hide calls below come from K-line and time-share
        // reply paths.
        for (StockDetailObserver observer : getObservers()) {
            observer.showProgress();
        }
    }

    /**
     * 停止加载动画
     */
    private void cancleLoding() {
        for (StockDetailObserver observer : getObservers()) {
            observer.cancleProgress();
        }
    }

    /**
     * 快照请求失败
     */
    private void getInfoStateFailed() {
        for (StockDetailObserver observer : getObservers()) {
            observer.setFailed();
        }
    }

    /**
     * 五档行情
     *
     * @param list
     */
    private void getWuDangDataSuccess(List<Offer> list,int preClosePx) {
        // The list holds sells 卖N..卖1, then buys 买1..买N, as built in getSnapShoot.
        for (StockDetailObserver observer : getObservers()) {
            observer.notifyWuDang(list,String.valueOf(preClosePx));
        }
    }

    /**
     * 静态
     *
     * @param data
     */
    private void getStaticSuccess(StaticData data) {
        for (StockDetailObserver observer : getObservers()) {
            observer.setStaticData(data);
        }
    }

    /**
     * 主力操盘 权限
     */
    private void getzlcpPermissionSuccess(boolean isdisplay,boolean  canUse){
        // isdisplay and canUse come from the indicator entry's status and whether-due values.
        for (StockDetailObserver observer : getObservers()) {
            observer.getZLPCPermissionSuccess(isdisplay,canUse);
        }
    }
    /**
    * 完美T0 权限
    * */
    private void getwmt0PermissionSuccess(boolean isdisplay,boolean  canUse){
        for (StockDetailObserver observer : getObservers()) {
            observer.getWMT0PermissionSuccess(isdisplay,canUse);
        }
    }
    /**
     * 趋势引爆 权限
     */
    private void getqsybPermissionSuccess(boolean isdisplay,boolean  canUse){
        for (StockDetailObserver observer : getObservers()) {
            observer.getQSYBPermissionSuccess(isdisplay,canUse);
        }
     }


    /**
     * 获取市场状态，决定是否刷新
     */
    private void getRefreshState() {

        // Nothing is requested until a snapshot body has been stored.
        if (snapRequest != null) {

            AStockIsReplaceRequest request = new AStockIsReplaceRequest();
            List<Integer> list = new ArrayList<>();
            // The market ID is chosen by prefix: codes starting with SH or sh get 100000000, and
            // any other code gets 200000000. With no mCode, the SID's string form is tested the
            // same way.
            if (mCode != null) {
                if (mCode.startsWith("SH") || mCode.startsWith("sh")) {
                    list.add(100000000);
                } else {
                    list.add(200000000);
                }
            } else {
                Logging.e("stockdeqq", "snapRequest:" + snapRequest.toString());
                String substring = String.valueOf(snapRequest.getSID());
                if (substring.startsWith("SH") || substring.startsWith("sh")) {
                    list.add(100000000);
                } else {
                    list.add(200000000);
                }
            }
            // Asks for one market only, the one just chosen.
            request.setNum(1);
            request.setMarketIDList(list);
            Logging.e(TAG, "请求市场状态:");
            Logging.e(TAG, "请求市场状态 url:" + ServerUrl.SHICHANGZHUANGTAI);
            Logging.e(TAG, "请求市场状态 Request:" + JSON.toJSONString(request));
            NetworkEngine.post(ServerUrl.SHICHANGZHUANGTAI).upJson(JSON.toJSONString(request)).connTimeOut(5 * 1000).execute(new StringCallback() {


                @Override
                public void onSuccess(final String s, Call call, Response response) {
                    if (response != null && !TextUtils.isEmpty(s)) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                AStockRoot aStockRoot = JSON.parseObject(data.toString(), AStockRoot.class);
                                List<MSList> aStock = aStockRoot.getMSList();
                                // Only the first market entry is read. This assumes the reply has
                                // at least one entry for the single requested market.
                                MSList list1 = aStock.get(0);
                                int marketPhase = list1.getnMarketPhase();
                                String state = null;
                                // Each known phase sets a label and a refresh value. Phases 77,
                                // 78, 65 and 66 turn refresh off, and the others listed turn it
                                // on.
                                switch (marketPhase) {
                                    case 83:
                                        state = "未开市";
                                        refresh = true;
                                        break;
                                    case 79:
                                        refresh = true;
                                        state = "早盘竞价";
                                        break;
                                    case 84:
                                        refresh = true;
                                        state = "交易中";
                                        break;
                                    case 77:
                                        refresh = false;
                                        state = "交易熔断";
                                        break;
                                    case 65:
                                        refresh = false;
                                        state = "盘后交易";
                                        break;
                                    case 69:
                                        refresh = true;
                                        state = "已收盘";
                                        break;
                                    case 67:
                                        refresh = true;
                                        state = "收盘竞价";
                                        break;
                                    case 78:
                                        refresh = false;
                                        state = "交易熔断";
                                        break;
                                    case 66:
                                        refresh = false;
                                        state = "午间休市";
                                        break;
                                    case 98:
                                        refresh = true;
                                        state = "竞价结束";
                                        break;
                                    case 0:
                                        refresh = true;
                                        state = "其他";
                                        break;
                                    // An unlisted phase leaves the label null and keeps the
                                    // previous refresh value, and it is still passed on to
                                    // showState.
                                    default:
                                        break;
                                }
                                Logging.e(TAG, "请求市场状态为  state:" + state);
                                int mtradeDate = list1.getnTradeDate();
                                int mmarketTime = list1.getnMarketTime();
                                // Turns an int time into "HH:MM". Example: 93015 becomes "93015",
                                // is padded to "093015", gets a colon at index 2 ("09:3015") and
                                // is cut to "09:30". Zeros are padded until the value has six
                                // digits.
                                String formatHhMm = new StringBuilder(mmarketTime + "").toString();
                                // Pads on the left with zeros until six digits, so the colon
                                // insert at index 2 always separates hours from minutes.
                                while (formatHhMm.length() < 6) {
                                    StringBuilder stringBuilder = new StringBuilder(formatHhMm);
                                    formatHhMm = stringBuilder.insert(0, "0").toString();
                                }
                                StringBuilder stringBuilder = new StringBuilder(formatHhMm);
                                formatHhMm = stringBuilder.insert(2, ":").toString().substring(0, 5);

                                // The date needs at least six digits for the insert at index 6. An
                                // eight-digit value abcdefgh becomes "abcdef-gh", and its last
                                // five characters give "ef-gh".
                                String m = new StringBuilder(mtradeDate + "").toString();
                                StringBuilder stringBuilder1 = new StringBuilder(m);
                                m = stringBuilder1.insert(6, "-").toString();
                                String formatMmDd = m.substring(m.length() - 5, m.length());
                                // Observers get the label, the time and date strings, and the raw
                                // trade date.
                                showState(state, formatHhMm, formatMmDd, mtradeDate);

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

            });
        }
    }

}
