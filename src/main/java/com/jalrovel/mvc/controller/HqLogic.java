/*
 * Fetches market overview data and a suggested position value from the server and pushes each
 * result to registered HqObserver instances. getMarketData parses one response into up to seven
 * lists, converts each non-empty one with DataUtils, stores it in a field and fires an observer
 * callback with a type code telling which list it is. getSureCangwei sends a timestamp plus a
 * signature derived from it by getSignature, and notifies observers only on a code 200 reply.
 * Every fire method loops over getObservers inside a ForeTask's onFore.
 */
package com.jalrovel.mvc.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.valleno.baseplatform.core.async.task.ForeTask;
import com.valleno.baseplatform.core.cache.CacheFactory;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.network.request.GetRequest;
import com.valleno.baseplatform.core.util.EncryptUtils;
import com.valleno.baseplatform.core.util.MD5;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.jalrovel.model.BanKuai;
import com.jalrovel.model.BanKuaiCommen;
import com.jalrovel.model.MarketHostModel;
import com.jalrovel.model.StockInfo;
import com.jalrovel.model.StockInfoCommen;
import com.jalrovel.model.SuggestCangweiModel;
import com.jalrovel.model.ZhiShu;
import com.jalrovel.model.ZhiShuCommen;
import com.jalrovel.mvc.observer.HqObserver;
import com.valleno.nniu.service.RefreshAStockService;
import com.jalrovel.util.DataUtils;
import com.jalrovel.util.ServerUrl;

import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class HqLogic extends BaseLogic<HqObserver> {
    private List<String> zsCodes = new ArrayList<>();
    /**
     * Latest converted lists from getMarketData; each is replaced only when its part of the
     * response is non-empty, so a missing or empty list in a reply leaves the previous contents in
     * place.
     */
    private List<BanKuaiCommen> hyBank = new ArrayList<>();
    private List<BanKuaiCommen> glBank = new ArrayList<>();
    private List<StockInfoCommen> zfHqInfos = new ArrayList<>();
    private List<StockInfoCommen> dfHqInfos = new ArrayList<>();
    private List<StockInfoCommen> inHqInfos = new ArrayList<>();
    private List<StockInfoCommen> outHqInfos = new ArrayList<>();
    private List<ZhiShuCommen> zshqInfos = new ArrayList<>();

    public static HqLogic getInstance() {
        return Singlton.getInstance(HqLogic.class);
    }


    /**
     * Stores the current time, divided by 100000 and cast to int, under the "Bstock" key in shared
     * preferences, then starts RefreshAStockService with TASK set to 1; the value is written
     * before the service is started.
     */
    public void refreshAStock(Context context) {
        int millisecond = (int) (System.currentTimeMillis() / 100000);
        CacheFactory.getInstance().buildNoDataCaCheHelper().putIntBySP("Bstock", millisecond);
        Intent intentService = new Intent(context, RefreshAStockService.class);
        intentService.putExtra(RefreshAStockService.TASK, 1);
        context.startService(intentService);
    }

    public void getData(int zsSelectIndex) {
        getMarketData();
    }

    /**
     * Requests the market payload with a 5-second connect timeout; only onSuccess is overridden
     * here, so nothing in this class reacts to a failed request.
     */
    public void getMarketData() {
        NetworkEngine.get(ServerUrl.STOCK_MARKET_URL)
                .connTimeOut(5 * 1000)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        MarketHostModel mhm = ParseJackson.parseStringToObject(s, MarketHostModel.class);
                        // A null parse result or a missing data section is dropped without any
                        // observer call.
                        if (mhm != null && mhm.data != null) {
                            List<ZhiShu> hqInfos = mhm.data.InfoList;
                            List<BanKuai> bkInfos = mhm.data.HotBlockList;
                            List<BanKuai> glInfos = mhm.data.ConBlockList;
                            List<StockInfo> zhangInfos = mhm.data.IncrList;
                            List<StockInfo> dieInfos = mhm.data.DeclList;
                            List<StockInfo> liuruInfos = mhm.data.InflowList;
                            List<StockInfo> liuchuInfos = mhm.data.OutflowList;
                            if (hqInfos != null && hqInfos.size() > 0) {
                                zshqInfos.clear();
                                zshqInfos = DataUtils.szZsToCommen(hqInfos);
                                fireFetchHqDataRoomHotSuccess(zshqInfos);
                            }
                            // HotBlockList goes out as type 1 and ConBlockList as type 2 through
                            // the same callback, so observers tell the two block lists apart only
                            // by the type.
                            if (bkInfos != null && bkInfos.size() > 0) {
                                hyBank.clear();
                                hyBank = DataUtils.szBktoCommen(bkInfos);
                                fireFetchHyDataRoomHotSuccess(hyBank, 1);
                            }
                            if (glInfos != null && glInfos.size() > 0) {
                                glBank.clear();
                                glBank = DataUtils.szBktoCommen(glInfos);
                                fireFetchHyDataRoomHotSuccess(glBank, 2);
                            }

                            // The four stock lists share fireFetchListDataRoomHotSuccess and are
                            // told apart by type: IncrList 1, DeclList 2, InflowList 3,
                            // OutflowList 4.
                            if (zhangInfos != null && zhangInfos.size() > 0) {
                                zfHqInfos.clear();
                                zfHqInfos = DataUtils.szStockToCommen(zhangInfos);
                                fireFetchListDataRoomHotSuccess(zfHqInfos, 1);
                            }
                            if (dieInfos != null && dieInfos.size() > 0) {
                                dfHqInfos.clear();
                                dfHqInfos = DataUtils.szStockToCommen(dieInfos);
                                fireFetchListDataRoomHotSuccess(dfHqInfos, 2);
                            }

                            if (liuruInfos != null && liuruInfos.size() > 0) {
                                inHqInfos.clear();
                                inHqInfos = DataUtils.szStockToCommen(liuruInfos);
                                fireFetchListDataRoomHotSuccess(inHqInfos, 3);
                            }
                            if (liuchuInfos != null && liuchuInfos.size() > 0) {
                                outHqInfos.clear();
                                outHqInfos = DataUtils.szStockToCommen(liuchuInfos);
                                fireFetchListDataRoomHotSuccess(outHqInfos, 4);
                            }
                        }

                    }
                });
    }


    /**
     * The timestamp is in whole seconds, e.g. 1700000000123 ms becomes "1700000000", and the same
     * string is both sent and signed, so the two query parameters come from one value.
     */
    public void getSureCangwei() {
        final String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        final String signature = getSignature(timestamp);
        NetworkEngine.get(ServerUrl.STOCK_SURE_CANGWEI_URL + "?timestamp=" + timestamp + "&signature=" + signature)
                .connTimeOut(5 * 1000)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (!TextUtils.isEmpty(s)) {
                            SuggestCangweiModel data = ParseJackson.parseStringToObject(s, SuggestCangweiModel.class);
                            // Only a reply whose code is 200 reaches observers; an empty body, a
                            // failed parse or any other code is ignored.
                            if (data != null && data.code == 200) {
                                fireFetchSuggestDataSuccess(data.data);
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
     * Returns true for null, empty or whitespace-only input, e.g. "  " trims to length 0; any
     * other string returns false.
     */
    public boolean isNullStr(String str) {
        if (str == null || str.trim().length() <= 0) {
            return true;
        }
        return false;
    }

    /**
     * 判断给定时间是否在指定时间的范围内
     *
     * @param date            当前系统时间
     * @param strDateBegin    开始时间，格式 yyyy-MM-dd HH:mm:ss
     * @param strDateEnd      结束时间，格式 yyyy-MM-dd HH:mm:ss
     */
    @SuppressLint("SimpleDateFormat")
    public boolean isInDate(Date date, String strDateBegin, String strDateEnd) throws ParseException {
        // Both bounds are exclusive, so a date exactly equal to strDateBegin or strDateEnd returns
        // false. A string not matching the pattern makes parse throw ParseException, and a new
        // formatter is built on each call.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return date.after(sdf.parse(strDateBegin)) && date.before(sdf.parse(strDateEnd));
    }


    /**
     * Each fire method captures its arguments as finals and passes them unchanged to every
     * observer from inside the ForeTask's onFore.
     */
    public void fireFetchHqDataRoomHotSuccess(final List<ZhiShuCommen> result) {
        new ForeTask(true) {
            @Override
            public void onFore() {
                for (HqObserver observer : getObservers()) {
                    observer.onGetHqDataSucess(result);
                }
            }
        };
    }

    public void fireFetchListDataRoomHotSuccess(final List<StockInfoCommen> result, final int type) {
        new ForeTask(true) {
            @Override
            public void onFore() {
                for (HqObserver observer : getObservers()) {
                    observer.onGetListDataSucess(result, type);
                }
            }
        };
    }

    public void fireFetchHyDataRoomHotSuccess(final List<BanKuaiCommen> result, final int type) {
        new ForeTask(true) {
            @Override
            public void onFore() {
                for (HqObserver observer : getObservers()) {
                    observer.onGetHyDataSucess(result, type);
                }
            }
        };
    }

    public void fireFetchSuggestDataSuccess(final SuggestCangweiModel.SuggestCangwei result) {
        new ForeTask(true) {
            @Override
            public void onFore() {
                for (HqObserver observer : getObservers()) {
                    observer.onGetSuggestDataSucess(result);
                }
            }
        };
    }

    /**
     * Computes HMAC-SHA256 of the input under a constant key through EncryptUtils, then applies
     * MD5.getMD5_32 to that string. If the MD5 algorithm is unavailable the exception is printed
     * and null is returned.
     */
    public static String getSignature(String originalData) {
        String middleData = EncryptUtils.encryptHmacSHA256ToString(originalData, "YOUR_HMAC_SECRET_KEY");
        String destData = null;
        try {
            destData = MD5.getMD5_32(middleData);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return destData;
    }


}
