/*
 * Configures a securities trading SDK and routes its navigation callbacks into the app's URL
 * router. initSdk sets up the open and trade SDKs, device details and title-bar look.
 * tradeCallBack registers a proxy whose methods the SDK calls when it leaves its own screens. The
 * settings go through the SDK's getInstance and getService objects, not through fields of this
 * class.
 */
package com.vector.admin.transaction.mvc.logic;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;

import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.router.RouterParamEntity;
import com.valleno.baseplatform.core.router.URLRouter;
import com.valleno.baseplatform.core.util.DeviceUtils;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.brirovo.sdk.KwlOpenConfig;
import com.brirovo.trade.KwlTradeConfig;
import com.brirovo.trade.KwlTradeConstants;
import com.brirovo.trade.interfaces.KwlTradeApiManager;
import com.brirovo.trade.interfaces.KwlTradeApiProxy;
import com.vector.admin.transaction.R;

public class InitTransactionLogic extends BaseLogic {

    public static InitTransactionLogic getInstance() {
        // Looks up the instance through Singlton, using this class object as the key.
        return Singlton
                .getInstance(InitTransactionLogic.class);
    }

    private String SELECT_KEY = "select_key";
    private int TRANSACTION_VALUE = 1138;

    /**
     * 初始化证券交易SDK
     */
    public void initSdk(Application context) {
        // 初始化开放SDK
        KwlOpenConfig.getInstance().initOpenSDK("YOUR_CHANNEL_ID");

        // 设置环境
        KwlOpenConfig.getInstance().setUrlType(2);

        // Trade setup runs in this order: channel, then environment, then initTradeSDK with the
        // application context.
        KwlTradeApiManager.getService().initTradeChannel("YOUR_CHANNEL_ID", "");
        KwlTradeConfig.getInstance().setUrlType(KwlTradeConstants.URL_TYPE_SZT_PROD);

        KwlTradeApiManager.getService().initTradeSDK(context);

        // 设置设备信息
        KwlTradeApiManager.getService().getDeviceInfo().setPhone("0");
        KwlTradeApiManager.getService().getDeviceInfo().setMacAddress(
                DeviceUtils.getMacAddress(context));
        KwlTradeApiManager.getService().getDeviceInfo().setDeviceId(
                DeviceUtils.getAndroidID(context));

        /**
         * 设置标题栏样式
         */
        KwlTradeConfig.getInstance().setTitleBarLeftRes(
                R.drawable.trade_back);
        // White bar with black title text, alongside the drawable resources for back, background
        // and refresh.
        KwlTradeConfig.getInstance().setTitleBarColor(Color.WHITE);
        KwlTradeConfig.getInstance().setTitleTextColor(Color.BLACK);
        KwlTradeConfig.getInstance().setTitleBarRes(
                R.drawable.title_trade_bg);
        KwlTradeConfig.getInstance().setTitleBarRightRes(
                R.drawable.trade_refresh);
    }

    /**
     * 监听交易跳转的回调信息
     */
    public void tradeCallBack(int from) {
        // Each call installs a fresh proxy object through setKwlIml.
        KwlTradeApiManager.getService().setKwlIml(new KwlTradeApiProxy() {
            @Override
            public void startNativeComManage(Context context) {
            }

            @Override
            public void startTradeCompanyList(Context context) {
                // Sends the company-list request to a fixed router URL; no parameters are
                // attached.
                URLRouter.from(context)
                        .jump("ihayner://transaction_activity:10301");
            }

            @Override
            public void startQuotation(Context context, String stockCode,
                                       String stockName, String market, int from) {
                // 跳转至行情界面
                RouterParamEntity routerParamEntity = new RouterParamEntity();
                // Only the stock code reaches the quote screen. It is wrapped in a
                // RouterParamEntity and serialized with ParseJackson into the route's parameter
                // string, while the name, market and from arguments are dropped.
                routerParamEntity.setData(stockCode);
                Log.e("Tagdoe",stockCode);
                URLRouter.from(context).jump("ihayner://stockdetail:11001", ParseJackson.parseObjectToLightString(routerParamEntity));
            }

            @Override
            public void onNetFailureMsg(Context arg0, String arg1, String arg2) {
            }
        });
    }
}
