/*
 * Connects the app to the brirovo trading SDK. The goto methods open the SDK's account-opening,
 * binding and trading pages directly. buyStock and sellStock first confirm sign-in through
 * SignInLogic, then ask the trade server which accounts the user has signed. With no account, they
 * jump to the transaction_activity route. Otherwise they look up the stock's market number in the
 * local SNList table and open the SDK buy or sell page for the code minus its first two
 * characters. showTsDialog shows a notice until its OK button has been pressed once, remembering
 * that in stored preferences.
 */
package com.valleno.common.nniu.core.mvc.controller;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.valleno.baseplatform.core.cache.CacheFactory;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.router.URLRouter;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.baseplatform.core.util.Utils;
import com.valleno.baseplatform.coreui.popupwindow.callback.OnOKClickListener;
import com.valleno.baseplatform.coreui.popupwindow.impl.TransactionPopupWindow;
import com.valleno.common.nniu.core.mvc.observer.SignInObserver;
import com.valleno.common.nniu.domain.TradeIfoResult;
import com.valleno.domain.dao.VallenoDaoFactory;
import com.valleno.domain.dao.gen.SNListDao;
import com.valleno.domain.dto.quation.SNList;
import com.brirovo.sdk.activity.KwlOpenActivity;
import com.brirovo.trade.KwlTradeConfig;
import com.brirovo.trade.interfaces.KwlTradeApiManager;
import com.brirovo.trade.model.BriroVoModel;
import com.brirovo.trade.net.common.JSONParseManage;
import com.brirovo.trade.net.common.NetCallBack;
import com.brirovo.trade.net.common.Result;

import java.util.List;

public class TransactionLogic extends BaseLogic<SignInObserver> {

    public static TransactionLogic getInstance() {
        return Singlton.getInstance(TransactionLogic.class);
    }

    /**
     * 开户方法
     *
     * @param url
     */
    public void gotoOpenAccount(Context context, String url) {
        // Opens the SDK account-opening activity at the given url with a fixed title.
        KwlOpenActivity.show(context, url, "手机开户");
    }


    /**
     * 进入开通交易
     */
    public void gotoBindAccount(Context context, String userId, int cmpanyId) {
        // The user and company id are passed straight to the SDK. No sign-in check happens here,
        // unlike in buyStock and sellStock.
        KwlTradeApiManager.getService().openTradeWeb(context, userId, cmpanyId);
    }

    /**
     * 进入交易
     *
     * @param context
     */
    public void gotoTrade(Context context, String userId, int cmpanyId) {
        KwlTradeApiManager.getService().openTradeBuyWeb(context, userId, cmpanyId);
    }

    /**
     * 买进股票
     */
    public void buyStock(final String stockName, final String code, final Context context) {

        // The sign-in check runs first. A signed-out user is sent to the sign-in route, and no
        // trade query is made.
        SignInLogic.getInstance().checkIfSignIn(new SignInLogic.CheckIfSignInCallback() {
            @Override
            public void onSignIn() {

                // Queries, at the trade URL from KwlTradeConfig, which accounts the user has
                // signed. The callbacks below choose the next screen.
                BriroVoModel.queryClientSigned(context, KwlTradeConfig.getInstance().getTradeUrl(), SignInLogic.getInstance().getUserID(), null, new NetCallBack() {


                    @Override
                    public void onFailure(String serviceId, String msgCode, String msgText) {
                        // A failure shows the server's msgText when present, otherwise a fixed
                        // query-failed toast.
                        Toast.makeText(context, TextUtils.isEmpty(msgText) ? "查询交易账户失败" : msgText, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(String serviceId, Result result) {
                        String str = result.getContent();
                        // The content is parsed as a list of TradeIfoResult. A null or empty list
                        // means no trading account, and the user is sent to the
                        // transaction_activity route.
                        List<TradeIfoResult> results = JSONParseManage.parseArray(result.getContent(), TradeIfoResult.class);
                        Log.e("myTag", str);
                        if (results == null || results.size() == 0) {
                            URLRouter.from(context).jump("ihayner://transaction_activity:10301");
                        } else {
                            int market;
                            // With no stockName, the full code is matched against SzSCode.
                            // Otherwise the name is matched against SzSCName, and a name with no
                            // row gives -1.
                            if (TextUtils.isEmpty(stockName)) {
                                market = getStockMarketeTypeByCode(code);
                            } else {
                                market = getStockMarketeTypeByName(stockName);
                            }
                            // The first two characters of code are dropped, so "ab123456" becomes
                            // "123456". code must therefore have at least two characters, while
                            // the lookup above used the full code.
                            String stockCode = code.substring(2, code.length());
                            Log.e("MyTag", stockCode);
                            // When no market is found (-1), nothing is opened and no message is
                            // shown.
                            if (market != -1) {
                                // The market number is passed as a decimal string, and the fourth
                                // argument as an empty string.
                                KwlTradeApiManager.getService().openTradeBuyWeb(context, SignInLogic.getInstance().getUserID(), market + "", "" + "", stockCode);
                                Log.e("MyTag", "userid:" + SignInLogic.getInstance().getUserID() + "market:" + market
                                        + "stockCode:"
                                        + stockCode);
                            }
                        }
                    }
                });
            }

            @Override
            public void onNotSignIn() {
                // The sign-in route is opened with the application context from Utils, not the
                // context passed in.
                URLRouter.from(Utils.getContext()).jump("ihayner://signin:3201");
            }
        });

    }

    /**
     * 卖出股票
     */
    public void sellStock(final String stockName, final String code, final Context context) {

        // The same flow as buyStock, step for step. Only the final SDK call differs, opening the
        // sell page instead of the buy page.
        SignInLogic.getInstance().checkIfSignIn(new SignInLogic.CheckIfSignInCallback() {
            @Override
            public void onSignIn() {

                BriroVoModel.queryClientSigned(context, KwlTradeConfig.getInstance().getTradeUrl(), SignInLogic.getInstance().getUserID(), null, new NetCallBack() {


                    @Override
                    public void onFailure(String serviceId, String msgCode, String msgText) {
                        Toast.makeText(context, TextUtils.isEmpty(msgText) ? "查询交易账户失败" : msgText, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(String serviceId, Result result) {
                        String str = result.getContent();
                        List<TradeIfoResult> results = JSONParseManage.parseArray(result.getContent(), TradeIfoResult.class);
                        Log.e("myTag", str);
                        if (results == null || results.size() == 0) {
                            URLRouter.from(context).jump("ihayner://transaction_activity:10301");
                        } else {
                            int market;
                            if (TextUtils.isEmpty(stockName)) {
                                market = getStockMarketeTypeByCode(code);
                            } else {
                                market = getStockMarketeTypeByName(stockName);
                            }
                            String stockCode = code.substring(2, code.length());
                            Log.e("MyTag", stockCode);
                            if (market != -1) {
                                KwlTradeApiManager.getService().openTradeSellWeb(context, SignInLogic.getInstance().getUserID(), market + "", "" + "", stockCode);
                                Log.e("MyTag", "userid:" + SignInLogic.getInstance().getUserID() + "market:" + market
                                        + "stockCode:"
                                        + stockCode);
                            }
                        }
                    }
                });
            }

            @Override
            public void onNotSignIn() {
                URLRouter.from(Utils.getContext()).jump("ihayner://signin:3201");
            }
        });

    }

    public void showTsDialog(Context context) {
        // The notice shows only while the stored int for trade_fengxian_key is 0. The OK button
        // stores 1, after which later calls show nothing. Only that button writes the value.
        if (CacheFactory.getInstance().buildNoDataCaCheHelper().getIntBySP("trade_fengxian_key") == 0) {
            // The context must be an Activity, because it is cast for the popup window.
            final TransactionPopupWindow popupWindow = new TransactionPopupWindow((Activity) context);
            popupWindow.showPopupWindow();
            popupWindow.okBtn("我知道了").setOnOkClickListener(new OnOKClickListener() {
                @Override
                public void onOkClick() {
                    popupWindow.dismiss();
                    CacheFactory.getInstance().buildNoDataCaCheHelper().putIntBySP("trade_fengxian_key", 1);
                }
            });
        }
    }

    /**
     * Finds the single SNList row whose SzSCName equals the argument, which is a stock name
     * despite the parameter name. Its SzSType is then tested by substring in a fixed order: "2SA"
     * gives 0, "1SA" 1, "2SB" 2, "1SB" 3. A missing row or no match gives -1. Because the tests
     * run in order, a type containing both "2SA" and "1SB" yields 0.
     */
    private int getStockMarketeTypeByName(String code) {
        SNListDao snListDao = VallenoDaoFactory.getSNListDao();
        SNList stockInfo = snListDao.queryBuilder().where(SNListDao.Properties.SzSCName.eq(code)).unique();
        if (stockInfo != null) {
            if (stockInfo.getSzSType().contains("2SA")) {
                return 0;
            }
            if (stockInfo.getSzSType().contains("1SA")) {
                return 1;
            }
            if (stockInfo.getSzSType().contains("2SB")) {
                return 2;
            }
            if (stockInfo.getSzSType().contains("1SB")) {
                return 3;
            }
        }
        return -1;
    }

    /**
     * Uses the same mapping as getStockMarketeTypeByName, but matches the full code against
     * SzSCode.
     */
    private int getStockMarketeTypeByCode(String code) {
        SNListDao snListDao = VallenoDaoFactory.getSNListDao();
        SNList stockInfo = snListDao.queryBuilder().where(SNListDao.Properties.SzSCode.eq(code)).unique();
        if (stockInfo != null) {
            if (stockInfo.getSzSType().contains("2SA")) {
                return 0;
            }
            if (stockInfo.getSzSType().contains("1SA")) {
                return 1;
            }
            if (stockInfo.getSzSType().contains("2SB")) {
                return 2;
            }
            if (stockInfo.getSzSType().contains("1SB")) {
                return 3;
            }
        }
        return -1;
    }


}
