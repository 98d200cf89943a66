/*
 * Entry point that validates a user id and opens the trading web activity for buy, sell, default
 * or broker-list pages. The host sets the channel constants, calls initTradeSDK to start loading
 * the broker URL map, fills the shared device info and may register a proxy for native screens and
 * network errors. Each open call gets a base URL in one of two ways: from the cached broker map by
 * company id, or by asking the server which broker the user has signed with. statTradeWeb then
 * builds the final URL from that base plus the pending security fields and the history suffix,
 * launches the activity and clears those fields. If the signed broker is unknown, control falls
 * back to the broker list, either native through the proxy or as a web page.
 */
package com.brirovo.trade.interfaces;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.brirovo.trade.KwlTradeConfig;
import com.brirovo.trade.KwlTradeConstants;
import com.brirovo.trade.activity.KWLTradeWebActivity;
import com.brirovo.trade.entity.DeviceInfoEntity;
import com.brirovo.trade.entity.SecuUrlEntity;
import com.brirovo.trade.model.BriroVoModel;
import com.brirovo.trade.model.NetHelper;
import com.brirovo.trade.model.TradeModel;
import com.brirovo.trade.net.common.JSONParseManage;
import com.brirovo.trade.net.common.NetCallBack;
import com.brirovo.trade.net.common.Result;
import com.brirovo.trade.util.HttpUtil;
import com.brirovo.trade.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class KwlTradeApiManager {
    /**
     * These type codes choose the URL path in getNewTadeUrl and the history suffix in
     * setHistoyValue.
     */
    private final int TYPE_DEFAULT = 0;
    private final int TYPE_BUY = 1;
    private final int TYPE_SELL = 2;
    /**
     * This is stored only through setUserId. The open methods take the user id as a parameter
     * instead.
     */
    private String userId;
    public Application mAppContext;
    /**
     * The pending security parameters are instance state shared by all calls. They are appended to
     * the next trade URL built and cleared only when a launch succeeds.
     */
    private String mMarket;
    private String mSecuName;
    private String mSecuCode;
    /**
     * While this is null, the methods that delegate to the host do nothing.
     */
    private KwlTradeApiProxy proxy;
    public static KwlTradeApiManager kManager;
    /**
     * Zero means the intent keeps its default flags. Any other value replaces all of the intent's
     * flags through setFlags.
     */
    private int browserActivityLaunchFlag=0;

    /**
     * 获取browserActivityLaunchFlag
     * @return
     */
    public int getBrowserActivityLaunchFlag() {
        return browserActivityLaunchFlag;
    }

    /**
     * 设置Activity的启动模式
     * @param browserActivityLaunchFlag
     */
    public void setBrowserActivityLaunchFlag(int browserActivityLaunchFlag) {
        this.browserActivityLaunchFlag = browserActivityLaunchFlag;
    }


    /**
     * Creates the single instance lazily, using double-checked locking on the class.
     */
    public static KwlTradeApiManager getService() {
        if (kManager == null) {
            synchronized (KwlTradeApiManager.class) {
                if (kManager == null) {
                    kManager = new KwlTradeApiManager();
                }
            }
        }
        return kManager;
    }

    /**
     * Private, so instances come only from getService.
     */
    private KwlTradeApiManager() {

    }

    //商户号：UserID+SafeCode 两个组成的
    public void initTradeChannel(String USER_ID_CLS, String app_SafeCode) {
        KwlTradeConstants.USER_ID_CLS = USER_ID_CLS;
        KwlTradeConstants.APP_KEY = app_SafeCode;
    }


    public void initTradeSDK(Application mAppContext) {
        // ip is resolved on a background thread that nobody waits for, so it may still be empty
        // while the first requests run.
        if (KwlTradeConfig.getInstance().ip.equals("")) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    KwlTradeConfig.ip = NetHelper.getRealIP();
                }
            }).start();
        }
        this.mAppContext = mAppContext;
        initNetwork(mAppContext);
        // Loading the broker URL map here matters because every companyId-based open method shows
        // a retry toast until the map exists.
        necessaryRequest(mAppContext);
    }

    private static void necessaryRequest(Application mAppContext) {
        // Starts the broker URL query. The open methods call this again whenever they find the map
        // still null.
        TradeModel.querySecuUrlData(mAppContext);
    }

    private void initNetwork(Application mAppContext) {
        HttpUtil.setTimeout(20000);
    }

    /**
     * checkSign's failure callback reaches the host through this method. Without a proxy the error
     * is dropped silently.
     */
    public void onNetFailureMsg(Context context, String errorType, String msg) {
        if (proxy != null) {
            proxy.onNetFailureMsg(context, errorType, msg);
        }
    }

    public void setKwlIml(KwlTradeApiProxy apiIml) {
        proxy = apiIml;
    }

    public void startTradeCompanyList(Context context) {
        if (proxy != null)
            proxy.startTradeCompanyList(context);
    }

    public void startNativeComManage(Context context) {
        if (proxy != null)
            proxy.startNativeComManage(context);
    }

    public void startQuotation(Context context, String secuCode, String secuName, String market, int depth) {
        if (proxy != null)
            proxy.startQuotation(context, secuCode, secuName, market, depth);
    }

    /****
     * 开户/切换券商
     *
     */
    public void openTradeCompanyList(Context context, String UserId) {
        if (UserId == null || UserId.isEmpty()) {
            Toast.makeText(context, "缺少UserId参数", Toast.LENGTH_SHORT).show();
            return;
        }
        // Passes no company id and the default type, so the URL is the list base plus "?channel="
        // and "&model=sdk", then any history suffix and pending security fields.
        statTradeWeb(context, UserId, KwlTradeConfig.getInstance().getAvailbleCompanyUrl(), null, TYPE_DEFAULT);
    }

    public void openTradeBuyWeb(Context context, String UserId, String market, String secuName, String secuCode) {
        if (UserId == null || UserId.isEmpty()) {
            Toast.makeText(context, "缺少UserId参数", Toast.LENGTH_SHORT).show();
            return;
        }
        // checkSign stores the security fields before its asynchronous lookup, so the trade URL
        // can include them later.
        checkSign(context, UserId, market, secuName, secuCode, TYPE_BUY);
    }

    public void openTradeBuyWeb(Context context, String UserId) {
        if (UserId == null || UserId.isEmpty()) {
            Toast.makeText(context, "缺少UserId参数", Toast.LENGTH_SHORT).show();
            return;
        }
        checkSign(context, UserId, null, null, null, TYPE_BUY);
    }

    /***买入开户成功
     * @param companyId
     *
     */
    public void openTradeBuyWeb(Context context, String userId, int companyId) {
        if (userId == null || userId.isEmpty()) {
            Toast.makeText(context, "缺少UserId参数", Toast.LENGTH_SHORT).show();
            return;
        }
        if (KwlTradeConfig.getInstance().getSecuUrlMap() == null) {
            Toast.makeText(context, "交易初始化中，请稍后重试", Toast.LENGTH_SHORT).show();
            TradeModel.querySecuUrlData(context);
            return;
        } else {
            // The int id is autoboxed to an Integer key for the map lookup.
            SecuUrlEntity urlEntty = KwlTradeConfig.getInstance().getSecuUrlMap().get(companyId);
            if (urlEntty != null)
                statTradeWeb(context, userId, urlEntty.TRADE_URL, companyId, TYPE_BUY);
            else
                Toast.makeText(context, "不支持该券商", Toast.LENGTH_SHORT).show();
        }
    }

    /***买入开户成功带参数
     * @param companyId
     *
     */
    public void openTradeBuyWeb(Context context, String userId, int companyId, String market, String secuName, String secuCode) {
        if (userId == null || userId.isEmpty()) {
            Toast.makeText(context, "缺少UserId参数", Toast.LENGTH_SHORT).show();
            return;
        }
        if (KwlTradeConfig.getInstance().getSecuUrlMap() == null) {
            Toast.makeText(context, "交易初始化中，请稍后重试", Toast.LENGTH_SHORT).show();
            TradeModel.querySecuUrlData(context);
            return;
        } else {
            SecuUrlEntity urlEntty = KwlTradeConfig.getInstance().getSecuUrlMap().get(companyId);
            // The security fields are stored only once the broker is known. For an unsupported
            // broker, any earlier pending values stay as they were.
            if (urlEntty != null) {
                mMarket = market;
                mSecuCode = secuCode;
                mSecuName = secuName;
                statTradeWeb(context, userId, urlEntty.TRADE_URL, companyId, TYPE_BUY);
            } else
                Toast.makeText(context, "不支持该券商", Toast.LENGTH_SHORT).show();
        }
    }

    public void openTradeSellWeb(Context context, String userId, String market, String secuName, String secuCode) {
        if (userId == null || userId.isEmpty()) {
            Toast.makeText(context, "缺少UserId参数", Toast.LENGTH_SHORT).show();
            return;
        }
        // Same flow as the buy variant, but an unknown broker records the sell history suffix
        // instead.
        checkSign(context, userId, market, secuName, secuCode, TYPE_SELL);
    }

    public void openTradeSellWeb(Context context, String userId) {
        if (userId == null || userId.isEmpty()) {
            Toast.makeText(context, "缺少UserId参数", Toast.LENGTH_SHORT).show();
            return;
        }
        checkSign(context, userId, null, null, null, TYPE_SELL);
    }

    /***卖出开户成功
     * @param companyId
     *
     */
    public void openTradeSellWeb(Context context, String userId, int companyId) {
        if (userId == null || userId.isEmpty()) {
            Toast.makeText(context, "缺少UserId参数", Toast.LENGTH_SHORT).show();
            return;
        }
        if (KwlTradeConfig.getInstance().getSecuUrlMap() == null) {
            Toast.makeText(context, "交易初始化中，请稍后重试", Toast.LENGTH_SHORT).show();
            TradeModel.querySecuUrlData(context);
            return;
        } else {
            SecuUrlEntity urlEntty = KwlTradeConfig.getInstance().getSecuUrlMap().get(companyId);
            if (urlEntty != null)
                statTradeWeb(context, userId, urlEntty.TRADE_URL, companyId, TYPE_SELL);
            else
                Toast.makeText(context, "不支持该券商", Toast.LENGTH_SHORT).show();
        }
    }

    /***卖出开户成功带参数
     * @param companyId
     *
     */
    public void openTradeSellWeb(Context context, String userId, int companyId, String market, String secuName, String secuCode) {
        if (userId == null || userId.isEmpty()) {
            Toast.makeText(context, "缺少UserId参数", Toast.LENGTH_SHORT).show();
            return;
        }
        if (KwlTradeConfig.getInstance().getSecuUrlMap() == null) {
            Toast.makeText(context, "交易初始化中，请稍后重试", Toast.LENGTH_SHORT).show();
            TradeModel.querySecuUrlData(context);
            return;
        } else {
            SecuUrlEntity urlEntty = KwlTradeConfig.getInstance().getSecuUrlMap().get(companyId);
            if (urlEntty != null) {
                mMarket = market;
                mSecuCode = secuCode;
                mSecuName = secuName;
                statTradeWeb(context, userId, urlEntty.TRADE_URL, companyId, TYPE_SELL);
            } else
                Toast.makeText(context, "不支持该券商", Toast.LENGTH_SHORT).show();
        }
    }

    /****
     * 进入交易
     *
     */
    public void openTradeWeb(Context context, String userId) {
        if (userId == null || userId.isEmpty()) {
            Toast.makeText(context, "缺少UserId参数", Toast.LENGTH_SHORT).show();
            return;
        }
        // With the default type, the URL uses the base address itself rather than a Trade/ path,
        // and carries no flag parameter.
        checkSign(context, userId, null, null, null, TYPE_DEFAULT);
    }

    /****
     * 进入交易
     *
     */
    public void openTradeWeb(Context context, String userId, int companyId) {
        if (userId == null || userId.isEmpty()) {
            Toast.makeText(context, "缺少UserId参数", Toast.LENGTH_SHORT).show();
            return;
        }
        if (KwlTradeConfig.getInstance().getSecuUrlMap() == null) {
            Toast.makeText(context, "交易初始化中，请稍后重试", Toast.LENGTH_SHORT).show();
            TradeModel.querySecuUrlData(context);
            return;
        } else {
            SecuUrlEntity urlEntty = KwlTradeConfig.getInstance().getSecuUrlMap().get(companyId);
            if (urlEntty != null)
                statTradeWeb(context, userId, urlEntty.TRADE_URL, companyId, TYPE_DEFAULT);
            else
                Toast.makeText(context, "不支持该券商", Toast.LENGTH_SHORT).show();
        }
    }

    // Looks up the user's signed broker; opens its trade page or falls back to the broker list
    private void checkSign(final Context context, final String userId, String market, String secuName, String secuCode, final int type) {
        // These are stored before the request because the callback reads them when it builds the
        // URL. If the request fails they remain pending.
        mMarket = market;
        mSecuCode = secuCode;
        mSecuName = secuName;
        // The lookup uses the configured trade URL and the user id. Everything that follows runs
        // in the callback.
        BriroVoModel.querySigned(context, KwlTradeConfig.getInstance().getTradeUrl(), userId, null, new NetCallBack() {

            @Override
            public void onSuccess(String requestType, Result result) {
                // COMPANY_ID goes through its string form, so either a number 12 or a string "12"
                // in the response gives the key 12.
                Map<String, Object> map = JSONParseManage.parseMap(result.getContent());
                if (map != null && map.get("COMPANY_ID") != null) {
                    Integer companyId = StringUtil.toInt(map.get("COMPANY_ID").toString());
                    // The broker map can still be null when the response arrives, so it is checked
                    // again here.
                    if (KwlTradeConfig.getInstance().getSecuUrlMap() == null) {
                        Toast.makeText(context, "交易初始化中，请稍后重试", Toast.LENGTH_SHORT).show();
                        TradeModel.querySecuUrlData(context);
                        return;
                    }
                    SecuUrlEntity urlEntty = KwlTradeConfig.getInstance().getSecuUrlMap().get(companyId);
                    if (urlEntty != null) {
                        statTradeWeb(context, userId, urlEntty.TRADE_URL, companyId, type);
                    } else {
                        // For example, a buy with no known broker sets "&history=TradeBuy".
                        // Through the web list, the page URL then ends with
                        // "&model=sdk&history=TradeBuy" plus any security fields. On the native
                        // path the suffix stays set until the next launch.
                        setHistoyValue(type);
                        if (KwlTradeConfig.getInstance().isNativeList()) {
                            startTradeCompanyList(context);
                        } else {
                            openTradeCompanyList(context, userId);
                        }
                    }
                } else {
                    setHistoyValue(type);
                    if (KwlTradeConfig.getInstance().isNativeList()) {
                        startTradeCompanyList(context);
                    } else {
                        openTradeCompanyList(context, userId);
                    }
                }
            }

            @Override
            public void onFailure(String requestType, String errorType, String msg) {
                // Failures are routed through the singleton to the host proxy.
                KwlTradeApiManager.getService().onNetFailureMsg(context, errorType, msg);
            }
        });
    }

    /**
     * All three device fields (phone, MAC, device id) must be non-empty, and the host fills them
     * through getDeviceInfo. If any check fails, only a toast appears, and the pending fields and
     * history suffix are kept.
     */
    private void statTradeWeb(Context context, String userId, String url, Integer companyId, int type) {
        if (deviceInfo.getPhone() == null || deviceInfo.getPhone().isEmpty() || deviceInfo.getMacAddress() == null || deviceInfo.getMacAddress().isEmpty()
                || deviceInfo.getDeviceId() == null || deviceInfo.getDeviceId().isEmpty()) {
            Toast.makeText(context, "未初始化设备信息", Toast.LENGTH_LONG).show();
        } else if (url == null || url.isEmpty()) {
            Toast.makeText(context, "无效的URL地址", Toast.LENGTH_LONG).show();
        } else {
            Intent intent = new Intent(context, KWLTradeWebActivity.class);
            intent.putExtra("Kwl_userId", userId);
            intent.putExtra("Kwl_phone", deviceInfo.getPhone());
            intent.putExtra("Kwl_mac", deviceInfo.getMacAddress());
            intent.putExtra("Kwl_deviceId", deviceInfo.getDeviceId());
            // The URL must be built before the clearing below, because getNewTadeUrl reads the
            // pending fields and mTradeTypeStr.
            intent.putExtra("Kwl_url", getNewTadeUrl(url, companyId, type));
            if ( browserActivityLaunchFlag!=0) {
                intent.setFlags(browserActivityLaunchFlag);
            }
            // Resetting these stops one launch's security and history parameters from leaking into
            // the next.
            mMarket = null;
            mSecuName = null;
            mSecuCode = null;
            mTradeTypeStr = "";
            context.startActivity(intent);
        }
    }

    /**
     * A history suffix appended to every trade URL. It is set only by setHistoyValue and emptied
     * after each launch.
     */
    public String mTradeTypeStr = "";

    /**
     * Buy and sell map to their history suffixes. Any other type clears the suffix.
     */
    private void setHistoyValue(int type) {
        switch (type) {
            case TYPE_BUY:
                mTradeTypeStr = "&history=TradeBuy";
                break;
            case TYPE_SELL:
                mTradeTypeStr = "&history=TradeSell";
                break;
            default:
                mTradeTypeStr = "";
                break;
        }
    }

    /**
     * baseUrl is joined with no separator. For example, a buy on base B with channel C, company 5
     * and market "SH" gives B +
     * "Trade/TradeBuy?channel=C&company_id=5&model=sdk&flag=0&MARKET=SH". The channel value is
     * inserted without encoding.
     */
    private String getNewTadeUrl(String baseUrl, Integer companyId, int type) {
        String url = "";
        String marketStr = "";
        if (mMarket != null)
            marketStr = "&MARKET=" + encodeParam(mMarket);
        String secuCodeStr = "";
        if (mSecuCode != null)
            secuCodeStr = "&SECU_CODE=" + encodeParam(mSecuCode);
        String secuNameStr = "";
        if (mSecuName != null)
            secuNameStr = "&SECU_NAME=" + encodeParam(mSecuName);
        // Because the query starts with "?channel=" right after baseUrl, the base is expected to
        // carry no query string of its own.
        switch (type) {
            case TYPE_BUY:
                url = baseUrl + "Trade/TradeBuy?channel=" + KwlTradeConstants.USER_ID_CLS + getCompanyId(companyId) + "&model=sdk&flag=0" + mTradeTypeStr + marketStr + secuCodeStr + secuNameStr;
                break;
            case TYPE_SELL:
                url = baseUrl + "Trade/TradeSell?channel=" + KwlTradeConstants.USER_ID_CLS + getCompanyId(companyId) + "&model=sdk&flag=0" + mTradeTypeStr + marketStr + secuCodeStr + secuNameStr;
                break;
            default:
                url = baseUrl + "?channel=" + KwlTradeConstants.USER_ID_CLS + getCompanyId(companyId) + "&model=sdk" + mTradeTypeStr + marketStr + secuCodeStr + secuNameStr;
                break;
        }
        return url;
    }

    /**
     * URLEncoder uses form encoding, which writes spaces as "+". The replace turns those into
     * "%20", while a literal plus is already "%2B", so "A B+C" becomes "A%20B%2BC". UTF-8 is a
     * charset every Java platform must support, so the fallback is not expected to run.
     */
    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * A null, zero or negative id adds nothing. An id of 7 adds "&company_id=7".
     */
    private String getCompanyId(Integer companyId) {
        if (companyId == null || companyId <= 0) {
            return "";
        } else {
            return "&company_id=" + companyId;
        }
    }

    /**
     * A single instance that the host fills in place. statTradeWeb refuses to launch until phone,
     * MAC and device id are set.
     */
    private DeviceInfoEntity deviceInfo = new DeviceInfoEntity();


    /**
     * Returns the live object, so whatever the caller sets on it is what the launch checks and
     * sends.
     */
    public DeviceInfoEntity getDeviceInfo() {
        return deviceInfo;
    }


    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
