/*
 * Requests capital flow figures for one security and delivers them to registered ZiJinObserver
 * instances. getZiJinData posts the shared snapRequest to the ZIJIN endpoint, parses data.Last
 * into a ZiJin and converts it to a HistroyMoney list. On the Activity's UI thread it then sends
 * that list, plus a four-slice pie built from the first entry's inflows and outflows.
 * getFiveZiJinData posts to the capital flow endpoint, parses data.capDays into CapDays and sends
 * the converted list through setFiveHistroyMoney. Both methods cast the passed context to Activity
 * and use it to run their results on the UI thread.
 */
package com.jalrovel.mvc.controller;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.util.Singlton;
import com.jalrovel.constants.HQConstants;
import com.jalrovel.hq.R;
import com.jalrovel.model.PieData;
import com.jalrovel.model.local.HistroyMoney;
import com.jalrovel.model.request.sz.SnapRequest;
import com.jalrovel.model.sz.CapDays;
import com.jalrovel.model.sz.ZiJin;
import com.jalrovel.mvc.observer.ZiJinObserver;
import com.jalrovel.util.Data2Modal;
import com.jalrovel.util.ServerUrl;

import java.util.LinkedList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ZiJinLogic extends BaseLogic<ZiJinObserver> {
    /**
     * Application context kept by getZiJinData so the UI-thread code can read pie slice colors
     * from resources.
     */
    private Context mContext;
    /**
     * Serialized with fastjson when a request is built, so a later call's setSID does not alter a
     * body that was already sent.
     */
    private SnapRequest snapRequest = new SnapRequest();
    String qwe = "{\n" +
            "  \"code\": 200,\n" +
            "  \"data\": {\n" +
            "    \"SID\": 200002169,\n" +
            "    \"Last\": {\n" +
            "      \"nTime\": 90736\n" +
            "    }\n" +
            "  },\n" +
            "  \"message\": \"请求成功\",\n" +
            "  \"request_id\": null\n" +
            "}";
    String asd = "{\n" +
            "  \"code\": 200,\n" +
            "  \"data\": {\n" +
            "    \"sid\": 200000002,\n" +
            "    \"num\": 1,\n" +
            "    \"last\": {\n" +
            "      \"nTime\": 92139\n" +
            "    },\n" +
            "    \"flows\": [\n" +
            "      {\n" +
            "        \"nTime\": 1801180930\n" +
            "      }\n" +
            "    ],\n" +
            "    \"capDays\": [\n" +
            "      {\n" +
            "        \"nTime\": 20180112,\n" +
            "        \"flow\": 95107894\n" +
            "      },\n" +
            "      {\n" +
            "        \"nTime\": 20180115,\n" +
            "        \"flow\": 222378813\n" +
            "      },\n" +
            "      {\n" +
            "        \"nTime\": 20180116,\n" +
            "        \"flow\": 447094123\n" +
            "      },\n" +
            "      {\n" +
            "        \"nTime\": 20180117,\n" +
            "        \"flow\": -65080269\n" +
            "      },\n" +
            "      {\n" +
            "        \"nTime\": 20180118\n" +
            "      }\n" +
            "    ]\n" +
            "  },\n" +
            "  \"message\": \"请求成功\",\n" +
            "  \"request_id\": null\n" +
            "}";

    public static ZiJinLogic getInstance() {
        return Singlton.getInstance(ZiJinLogic.class);
    }


    public void getZiJinData(String setcode, int code, final Context context) {
        Logging.e("ZiJinLogic", "url:" + ServerUrl.ZIJIN);
        Logging.e("ZiJinLogic", "JSON.toJSONString(snapRequest):" + JSON.toJSONString(snapRequest));
        // The application context, not the Activity, is stored in the field; the Activity itself
        // is only captured by the callback for runOnUiThread.
        this.mContext = context.getApplicationContext();
        // snapRequest is a shared field. Each method sets its SID just before sending.
        snapRequest.setSID(code);
        NetworkEngine.post(ServerUrl.ZIJIN)
                .upJson(JSON.toJSONString(snapRequest))
                .connTimeOut(5000)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // A null response or an empty body is dropped without any observer
                        // callback.
                        if (response != null && !TextUtils.isEmpty(s)) {
                            Logging.e("ZiJinLogic", "s:" + s);
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                // JSONObject getters are case sensitive and throw JSONException
                                // for a missing key such as code, data or the uppercase Last; the
                                // catch below only prints it, so observers hear nothing for such a
                                // response.
                                int code = jsonObject.getInt("code");
                                if (code == 200) {
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    final JSONObject last = data.getJSONObject("Last");
                                    final ZiJin ziJin = JSON.parseObject(last.toString(), ZiJin.class);
                                    if (ziJin != null) {
                                        // The conversion runs on the network callback thread; only
                                        // the observer calls are moved to the UI thread.
                                        final List<HistroyMoney> histroyMoneys = Data2Modal.SZHistory2HistroyMoney(ziJin);
                                        ((Activity) context).runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (histroyMoneys != null) {
                                                    // The full list goes to observers first, then the
                                                    // pie is built from the first entry alone.
                                                    getHistoryMoneySuccess(histroyMoneys);
                                                    LinkedList<PieData> lPieData = new LinkedList<PieData>();
                                                    HistroyMoney histroyMoney = new HistroyMoney();
                                                    if (histroyMoneys != null && histroyMoneys.size() > 0) {
                                                        HistroyMoney curmoney = histroyMoneys.get(0);
                                                        // Example: major in 300, major out -100, retail in
                                                        // 50 and retail out -50 give a total of 500 from the
                                                        // absolute values, so the shares are 60, 20, 10 and
                                                        // 10 percent.
                                                        double total = Math.abs(curmoney.getmMarjorIn()) + Math.abs(curmoney.getmMarjorOut())
                                                                + Math.abs(curmoney.getmRetailIn()) + Math.abs(curmoney.getmRetailOut());
                                                        // When all four flows are 0 the division is skipped,
                                                        // and neither a pie nor a setInOutMoney call is
                                                        // made.
                                                        if (total != 0.0) {

                                                            double mMarjorIn = Math.abs(curmoney.getmMarjorIn()) / total * 100;
                                                            double mMarjorOut = Math.abs(curmoney.getmMarjorOut()) / total * 100;
                                                            double mRetailIn = Math.abs(curmoney.getmRetailIn()) / total * 100;
                                                            double mRetailOut = Math.abs(curmoney.getmRetailOut()) / total * 100;
                                                            // Slices are added in the order major inflow, retail
                                                            // inflow, major outflow, retail outflow, each with
                                                            // an empty name and a label made of its share
                                                            // formatted by decimalFormat2 plus a percent sign.
                                                            lPieData.add(new PieData("", HQConstants.decimalFormat2.format(mMarjorIn) + "%", mMarjorIn, mContext.getResources().getColor(R.color.main_inflow)));
                                                            lPieData.add(new PieData("", HQConstants.decimalFormat2.format(mRetailIn) + "%", mRetailIn, mContext.getResources().getColor(R.color.retail_inflow)));
                                                            lPieData.add(new PieData("", HQConstants.decimalFormat2.format(mMarjorOut) + "%", mMarjorOut, mContext.getResources().getColor(R.color.main_outflow)));
                                                            lPieData.add(new PieData("", HQConstants.decimalFormat2.format(mRetailOut) + "%", mRetailOut, mContext.getResources().getColor(R.color.retail_outflow)));
                                                            // The HistroyMoney passed along carries the raw
                                                            // signed flow values, not the percentages.
                                                            histroyMoney.setmRetailOut(curmoney.getmRetailOut());
                                                            histroyMoney.setmRetailIn(curmoney.getmRetailIn());
                                                            histroyMoney.setmMarjorOut(curmoney.getmMarjorOut());
                                                            histroyMoney.setmMarjorIn(curmoney.getmMarjorIn());
                                                            getMoneySuccess(lPieData, histroyMoney);
                                                        }
                                                    }else {
                                                        // An empty list clears the money display on each
                                                        // observer instead of sending a pie.
                                                        clearMoney();
                                                    }
                                                }
                                            }
                                        });
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }
    private void clearMoney(){
        for (ZiJinObserver observer : getObservers()) observer.clearMoney();
    }
    /**
     * The body reuses snapRequest, with its SID set to the given code.
     * Results are posted through the given context, which must be an Activity.
     */
    public void getFiveZiJinData(String setCode, int code, final Context context) {
        snapRequest.setSID(code);
        NetworkEngine.post(ServerUrl.STOCK_CAPFLOW_URL)
                .upJson(JSON.toJSONString(snapRequest))
                .connTimeOut(5000)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (response != null && !TextUtils.isEmpty(s)) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                int code = jsonObject.getInt("code");
                                if (code == 200) {
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    // capDays is taken as a string and parsed again as an array by
                                    // fastjson; a missing key throws JSONException, which is
                                    // caught below.
                                    String capDays = data.getString("capDays");
                                    final List<CapDays> ziJin = JSON.parseArray(capDays, CapDays.class);
                                    if (ziJin != null) {
                                        // A null result from the converter skips the UI-thread
                                        // post, so observers receive nothing.
                                        final List<HistroyMoney> histroyMoneys = Data2Modal.getFiveHistroyMoney(ziJin);
                                        if (histroyMoneys != null) {
                                            ((Activity) context).runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    getFiveHistoryMoneySuccess(histroyMoneys);
                                                }
                                            });
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * This helper, like the ones below and clearMoney, is called only from inside runOnUiThread
     * blocks, and calls one method on each observer from getObservers.
     */
    private void getHistoryMoneySuccess(List<HistroyMoney> histroyMoneys) {
        for (ZiJinObserver observer : getObservers()) observer.setHistroyMoney(histroyMoneys);

    }

    private void getFiveHistoryMoneySuccess(List<HistroyMoney> histroyMoneys) {
        for (ZiJinObserver observer : getObservers()) observer.setFiveHistroyMoney(histroyMoneys);

    }

    /**
     * Receives the four pie slices and the raw signed flows of the newest entry.
     */
    private void getMoneySuccess(LinkedList<PieData> inOutMoneys, HistroyMoney histroyMoney) {
        for (ZiJinObserver observer : getObservers()) observer.setInOutMoney(inOutMoneys, histroyMoney);
    }
}
