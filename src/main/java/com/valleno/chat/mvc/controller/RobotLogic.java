/*
 * Sends questions and recommendation requests to the robot endpoints as JSON and reports each
 * reply to every registered RobotObserver as a success or a failure. Both request methods read the
 * saved stock list, use testzs to drop index codes, and attach up to two randomly chosen stock
 * codes in numeric form. Both kinds of reply go through HandleEvent. It sends status 200 and 400
 * bodies to getAnswerSuccess and everything else to getAnswerFailed. Before notifying observers,
 * getAnswerSuccess may open BanKuaiActivity or StockMoneyActivity from the Activity stored by the
 * latest getAnswer call.
 */
package com.valleno.chat.mvc.controller;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.util.DeviceUtils;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.baseplatform.core.util.UIHelper;
import com.valleno.baseplatform.core.util.Utils;
import com.valleno.chat.modal.RobotDataRoot;
import com.valleno.chat.mvc.observer.RobotObserver;
import com.valleno.chat.request.GetAnswerRequest;
import com.valleno.chat.request.RecommendQuestionRequest;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.domain.dto.quation.OptionStock;
import com.jalrovel.activity.BanKuaiActivity;
import com.jalrovel.activity.StockMoneyActivity;
import com.jalrovel.util.DaoUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class RobotLogic extends BaseLogic<RobotObserver> {

    /**
     * RECOMMEND and NORMAL tell HandleEvent which request a reply belongs to. Only RECOMMEND
     * forces the answer's small type to 2.
     */
    private final static int RECOMMEND = 0;
    private final static int NORMAL = 1;
    /**
     * Held weakly, set only by getAnswer; getAnswerSuccess launches screens from
     * whichever Activity was stored last, while it is still alive.
     */
    private WeakReference<Activity> activityRef;

    public static RobotLogic getInstance() {
        return Singlton.getInstance(RobotLogic.class);
    }

    /**
     * Sends the text held in robotDataRoot's answer field as the question. The same robotDataRoot
     * object is passed back as the second argument of every observer callback for this request, so
     * observers can match a reply to its question.
     */
    public void getAnswer(Activity activity, final RobotDataRoot robotDataRoot) {
        this.activityRef = new WeakReference<Activity>(activity);
        GetAnswerRequest request = new GetAnswerRequest();
        request.setQuestion(robotDataRoot.getAnswer());
        // A user without a signed-in id is identified by the device's Android ID instead.
        if (TextUtils.isEmpty(SignInLogic.getInstance().getUserInfo().get_id())) {
            request.setUserId(DeviceUtils.getAndroidID(Utils.getContext()));
        } else {
            request.setUserId(SignInLogic.getInstance().getUserInfo().get_id());
        }
        request.setSign("ROBOT_SIGN_PLACEHOLDER");

        List<Integer> sids = new ArrayList<Integer>();
        List<OptionStock> optionStocks = DaoUtils.getInstance(Utils.getContext()).queryStockList();//获取自选股
        List<OptionStock> optionStocksUsed = new ArrayList<>();
        // Keeps only the codes that testzs does not judge to be indices. A code with no SH or SZ
        // prefix is checked against the combined prefix list.
        for (int i = 0; i < optionStocks.size(); i++) {
            OptionStock optionStock = optionStocks.get(i);
            String stockCode = optionStock.getStockCode();
            Logging.e("asd2", "stockCode:" + stockCode);
            boolean testzs = testzs(stockCode);//判断当前代码是指数还是股票
            if (!testzs) {
                optionStocksUsed.add(optionStock);
            }

        }
        //随机产生两个自选股
        if (optionStocksUsed.size() > 1) {
            // With two or more stocks, one is picked and then removed, so the next pick cannot
            // repeat it. With exactly one stock, only the block below runs. As a result, sids
            // holds zero, one or two distinct ids.
            OptionStock optionStock = optionStocksUsed.get(new Random().nextInt(optionStocksUsed.size()));
            String stockCode = optionStock.getStockCode();
            // The prefix letters become digits before parsing, so SH600000 becomes 100600000 and
            // SZ000001 becomes 200000001. Integer.valueOf throws NumberFormatException for any
            // code that is still not all digits after the replacement.
            String replace = stockCode.replace("SH", "100").replace("SZ", "200");
            Logging.e("asd2", "stockCode:" + stockCode);
            sids.add(Integer.valueOf(replace));

            optionStocksUsed.remove(optionStock);
        }
        if (optionStocksUsed.size() > 0) {
            OptionStock optionStock1 = optionStocksUsed.get(new Random().nextInt(optionStocksUsed.size()));
            String stockCode1 = optionStock1.getStockCode();
            String replace = stockCode1.replace("SH", "100").replace("SZ", "200");
            Logging.e("asd2", "stockCode1:" + stockCode1);
            sids.add(Integer.valueOf(replace));
        }

        request.setsIds(sids);
        Logging.e("asd2", "sids:" + sids.toString());

        Logging.e("asd2", "request:" + ParseJackson.parseObjectToLightString(request));

        // Question requests allow 15 seconds to connect and 15 seconds to read. The callback runs
        // HandleEvent in NORMAL mode and reports a network error together with the original
        // robotDataRoot.
        NetworkEngine.post(VallenoCommonApiConstants.API_URL_ROBOT_NORMAL)
                .upJson(ParseJackson.parseObjectToLightString(request))
                .connTimeOut(15 * 1000)
                .readTimeOut(15 * 1000)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        HandleEvent(s, robotDataRoot, NORMAL);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        getAnswerFailed("网络中断，请检查重连", robotDataRoot);
                    }
                });
    }


    /**
     * Asks for num recommended questions, using the same stock selection as getAnswer. It does not
     * touch activityRef, and its callbacks pass null in place of a question, so observers receive
     * a null second argument for recommendations.
     */
    public void getRecommendQuestion(int num) {
        RecommendQuestionRequest request = new RecommendQuestionRequest();
        request.setNum(num);
        request.setSign("ROBOT_SIGN_PLACEHOLDER");

        List<Integer> sids = new ArrayList<Integer>();
        List<OptionStock> optionStocks = DaoUtils.getInstance(Utils.getContext()).queryStockList();
        List<OptionStock> optionStocksUsed = new ArrayList<>();
        for (int i = 0; i < optionStocks.size(); i++) {
            OptionStock optionStock = optionStocks.get(i);
            String stockCode = optionStock.getStockCode();
            Logging.e("asd3", "stockCode:" + stockCode);
            boolean testzs = testzs(stockCode);//判断当前代码是指数还是股票
            if (!testzs) {
                optionStocksUsed.add(optionStock);
            }


        }
        if (optionStocksUsed.size() > 1) {
            OptionStock optionStock = optionStocksUsed.get(new Random().nextInt(optionStocksUsed.size()));
            String stockCode = optionStock.getStockCode();
            String replace = stockCode.replace("SH", "100").replace("SZ", "200");
            Logging.e("asd3", "stockCode:" + stockCode);
            sids.add(Integer.valueOf(replace));

            optionStocksUsed.remove(optionStock);
        }
        if (optionStocksUsed.size() > 0) {
            OptionStock optionStock1 = optionStocksUsed.get(new Random().nextInt(optionStocksUsed.size()));
            String stockCode1 = optionStock1.getStockCode();
            String replace = stockCode1.replace("SH", "100").replace("SZ", "200");
            Logging.e("asd3", "stockCode1:" + stockCode1);
            sids.add(Integer.valueOf(replace));
        }


        request.setsIds(sids);


        Logging.e("asd3", "sids:" + sids.toString());
        Logging.e("asd3", "request:" + ParseJackson.parseObjectToLightString(request));

        // Only a 5-second connect timeout is set here; no read timeout is set on this request.
        NetworkEngine.post(VallenoCommonApiConstants.API_URL_ROBOT_RECOMMEND)
                .upJson(ParseJackson.parseObjectToLightString(request))
                .connTimeOut(5 * 1000)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        HandleEvent(s, null, RECOMMEND);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        getAnswerFailed("网络中断，请检查重连", null);
                    }
                });
    }


    /**
     * Reads code with org.json, then maps the data object to RobotDataRoot with fastjson. A null
     * or empty reply returns without notifying any observer. Code 200 is a normal answer. Code 400
     * also goes to getAnswerSuccess, with the answer big type set to 400. Any other code passes
     * the server's message field to getAnswerFailed. A JSON parse error passes a fixed
     * network-error text instead.
     */
    private void HandleEvent(String s, RobotDataRoot rData, int type) {
        Logging.e("RobotLogic", "s:" + s);
        if (s == null || s.equals("")) {
            return;
        }
        Logging.e("RobotLogic", "getAnswer 返回 s:" + s);
        try {
            JSONObject object = new JSONObject(s);
            int code = object.getInt("code");
            if (code == 200) {
                Logging.e("RobotLogic", "getAnswer ==200 :" + s);
                object = object.getJSONObject("data");
                RobotDataRoot robotDataRoot = JSON.parseObject(object.toString(), RobotDataRoot.class);
                Logging.e("RobotLogic", "robotDataRoot :" + robotDataRoot.toString());
                //对于推荐问题 此处设置AnswerSmallType=2
                if (type == RECOMMEND) robotDataRoot.setAnswerSmallType(2);
                // Recommendations get small type 2 just above, so they never match the 11 to 15
                // cases that launch screens in getAnswerSuccess.
                getAnswerSuccess(robotDataRoot, rData);
            } else if (code==400){
                object = object.getJSONObject("data");
                RobotDataRoot robotDataRoot = JSON.parseObject(object.toString(), RobotDataRoot.class);
                // Big type 400 keeps this reply out of every screen launch in getAnswerSuccess,
                // since each launch requires big type 2.
                robotDataRoot.setAnswerBigType(400);
                getAnswerSuccess(robotDataRoot, rData);
            } else {
                String message = object.getString("message");
                Logging.e("RobotLogic", "getAnswer 错误信息:" + message);
                getAnswerFailed(message, rData);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            getAnswerFailed("网络错误", rData);
        }
    }

    /**
     * The failure text and the originating question go to every observer; the question is null for
     * recommendations.
     */
    private void getAnswerFailed(String s, RobotDataRoot rData) {
        for (RobotObserver observer : getObservers()) {
            observer.getAnswerFailed(s, rData);
        }
    }

    /**
     * Small type holds one value, so at most one of the five checks matches. Types 11, 12 and 13
     * open BanKuaiActivity, and types 14 and 15 open StockMoneyActivity with extra type 0 or 1.
     * Launches are skipped when the stored Activity has been collected or is finishing, but
     * observers are notified either way.
     */
    private void getAnswerSuccess(RobotDataRoot robotDataRoot, RobotDataRoot rData) {
        final Activity activity = activityRef != null ? activityRef.get() : null;
        final boolean canLaunch = activity != null && !activity.isFinishing();
        if (canLaunch && robotDataRoot.getAnswerBigType() == 2 && robotDataRoot.getAnswerSmallType() == 11) {
            UIHelper.startActivity(activity, BanKuaiActivity.class);
        }
        if (canLaunch && robotDataRoot.getAnswerBigType() == 2 && robotDataRoot.getAnswerSmallType() == 12) {
            UIHelper.startActivity(activity, BanKuaiActivity.class);
        }
        if (canLaunch && robotDataRoot.getAnswerBigType() == 2 && robotDataRoot.getAnswerSmallType() == 13) {
            UIHelper.startActivity(activity, BanKuaiActivity.class);
        }
        if (canLaunch && robotDataRoot.getAnswerBigType() == 2 && robotDataRoot.getAnswerSmallType() == 14) {
            activity.startActivity(new Intent(activity, StockMoneyActivity.class).putExtra("type",0));
        }
        if (canLaunch && robotDataRoot.getAnswerBigType() == 2 && robotDataRoot.getAnswerSmallType() == 15) {
            activity.startActivity(new Intent(activity, StockMoneyActivity.class).putExtra("type",1));
        }
        for (RobotObserver observer : getObservers()) {
            observer.getAnswerSuccess(robotDataRoot, rData);
        }
    }


    /**
     * 判断 需要获取的代码到底是股票还是指数
     *
     * @param stockcode 要判断的代码
     * @return b true:是指数
     */
    public static boolean testzs(final String stockcode) {
        // Returns true for index codes. After an SH prefix, the rest must start with 000, 990, 88,
        // 777, 778 or 779. After an SZ prefix, it must start with 399. A code with neither prefix
        // is tested against all seven prefixes. For example, SH000001 and SZ399001 give true,
        // while SZ000001 and SH600000 give false. Null or one-character input gives false.
        boolean b = false;

        if (stockcode != null && stockcode.length() >= 2) {
            // 上证 指数
            if (stockcode.startsWith("SH")) {

                String code = stockcode.substring(2, stockcode.length());

                if (code.startsWith("000") || code.startsWith("990") || code.startsWith("88") || code.startsWith("777") || code.startsWith("778") || code.startsWith("779")) {
                    b = true;
                }
            } else if (stockcode.startsWith("SZ")) {

                String code = stockcode.substring(2, stockcode.length());

                if (code.startsWith("399")) {
                    b = true;
                }
            } else {
                Log.e("asdfasdf","code:"+stockcode);
                Log.e("asdfasdf","b:"+ stockcode.startsWith("000"));
                // 上证 指数 + 深圳 指数
                if (stockcode.startsWith("000") || stockcode.startsWith("990") || stockcode.startsWith("88") || stockcode.startsWith("777") || stockcode.startsWith("778") || stockcode.startsWith("779") || stockcode.startsWith("399")) {
                    b = true;
                }

            }
        }

        return b;
    }

}
