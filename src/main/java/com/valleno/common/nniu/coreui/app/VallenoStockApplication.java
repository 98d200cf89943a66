/*
 * Runs once at process start and brings up the app's shared services in a fixed order. Base
 * utilities and crash handling come first, then the cache, screen scaling, images, networking with
 * its token interceptor and the common config. The thread pool, push, event tracking, the trading
 * SDK and FspHelper follow. The order of these calls is part of the contract, so reordering them
 * can hand a module state that an earlier call has not set up yet.
 */
package com.valleno.common.nniu.coreui.app;

import android.app.Application;

import com.example.statistics.buried.BuriedPointUtils;
import com.valleno.baseplatform.core.async.ThreadUtil;
import com.valleno.baseplatform.core.cache.CacheFactory;
import com.valleno.baseplatform.core.constants.CoreConstants;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.util.Utils;
import com.valleno.baseplatform.core.util.update.CrashHandlerUtil;
import com.valleno.baseplatform.coreui.util.SupportMultiScreensHelper;
import com.valleno.baseplatform.init.FrescoHelper;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.CommonConfigLogic;
import com.valleno.common.nniu.core.network.intercetor.TokenIntercetor;
import com.valleno.common.nniu.thirdparty.push.jpush.OnePushObserver;
import com.valleno.pusher.push.OnePush;
import com.valleno.pusher.push.receiver.TransmitDataManager;
import com.vector.admin.transaction.mvc.logic.InitTransactionLogic;

import sdk.ml.fsp.enterfps.FspHelper;

/**
 * 应用入口：按各模块的依赖顺序初始化
 */
public class VallenoStockApplication extends Application {
    /**
     * 自选股有改动
     */
    public static boolean optionalIsChange = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // 先于 VallenoCommonApiConstants 和 CacheFactory 被使用
        Utils.init(this);
        CrashHandlerUtil.init(this);
        // Recorded after the crash handler is installed and before the remaining init calls, so
        // the stored start time also covers the rest of start-up.
        CoreConstants.startTime = System.currentTimeMillis();
        CacheFactory.getInstance().init(this);
        // BaseAppActivity 的 scale() 需要它，ConfigLogic 只在后台再做一次
        SupportMultiScreensHelper.init(this);
        FrescoHelper.initialize(this);
        // The interceptor is attached to the engine that init returns, so it is already present
        // before any later line in this method can send a request.
        NetworkEngine.init(this).addInterceptor(new TokenIntercetor());
        CommonConfigLogic.getInstance().initialize(this);
        ThreadUtil.init(3, 2);
        TransmitDataManager.getInstance().setObserver(new OnePushObserver());
        OnePush.init(this);
        BuriedPointUtils.initBuried(VallenoCommonApiConstants.API_BURIED_QUICK, VallenoCommonApiConstants.API_BURIED_QUICKNO);
        InitTransactionLogic.getInstance().initSdk(this);
        InitTransactionLogic.getInstance().tradeCallBack(1);
        FspHelper.init(this);
    }
}
