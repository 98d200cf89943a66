/*
 * Holds one process-wide trade configuration, reached through getInstance, which creates it on the
 * first call. setUrlType picks one of three environments from KwlTradeConstants and derives the
 * trade request URL, trade host and company-list URL from it. isTradePage then matches page URLs
 * against that company-list host. The other members store title bar, status bar, timeout, company
 * and securities-URL settings for other code to read, with no checks.
 * KwlTradeConstants.USER_ID_CLS must be set before setUrlType, because that call reads it into the
 * trade URL.
 */
package com.brirovo.trade;

import android.net.Uri;

import com.brirovo.trade.entity.SecuUrlEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KwlTradeConfig {
    private static KwlTradeConfig kwlTradeConfig;
    private String mTradeUrl;
    private String mAvailbleCompanyUrl;
    private int mUrlType;
    private String mTradeIp;
    /**
     * Each colour and resource setting starts at -1 and stays there until its setter is called.
     */
    private int titleBarColor = -1;
    private int titleTextColor = -1;
    private int titleBarLeftRes = -1;

    private int titleBarRightRes = -1;
    private int titleBarRes = -1;

    private boolean isTradeShowTitleBar = false;      //默认不显示交易平台的标题
    private int statusBarColor = -1;              //状态栏颜色

    public static String ip = "";
    public static String IP_URL = "http://ip.taobao.com/service/getIpInfo.php?ip=myip";

    public String CARD_NO = "";
    public String CARD_TYPE = "";

    private boolean isNativeList = false;//default value is false

    public static KwlTradeConfig getInstance() {
        if (kwlTradeConfig == null) {
            kwlTradeConfig = new KwlTradeConfig();
        }
        return kwlTradeConfig;
    }

    public void setUrlType(int type) {
        mUrlType = type;
        StringBuilder tradePlatformUrl = new StringBuilder();
        StringBuilder companyAvailbleUrl = new StringBuilder();

        // An unknown type matches no case: mTradeIp keeps its previous value and both builders
        // stay empty.
        switch (type) {
            case KwlTradeConstants.URL_TYPE_KWL:
                mTradeIp = KwlTradeConstants.KWL_IP;
                tradePlatformUrl.append(KwlTradeConstants.KWL_IP);
                companyAvailbleUrl.append(KwlTradeConstants.KWL_COMPANY_AVAILABLE_URL);
                break;
            case KwlTradeConstants.URL_TYPE_SZT_TEST:
                mTradeIp = KwlTradeConstants.SZT_TEST_IP;
                tradePlatformUrl.append(KwlTradeConstants.SZT_TEST_IP);
                companyAvailbleUrl.append(KwlTradeConstants.SZT_TEST_COMPANY_AVAILABLE_URL);
                break;
            case KwlTradeConstants.URL_TYPE_SZT_PROD:
                mTradeIp = KwlTradeConstants.SZT_PROD_IP;
                tradePlatformUrl.append(KwlTradeConstants.SZT_PROD_IP);
                companyAvailbleUrl.append(KwlTradeConstants.SZT_PROD_COMPANY_AVAILABLE_URL);
                break;
            default:
                break;
        }
        // The user id and the fixed suffix are always appended. For example, URL_TYPE_SZT_TEST
        // with USER_ID_CLS "abc" gives SZT_TEST_IP + "/abc/common/kesb_req", while an unknown type
        // gives only "/abc/common/kesb_req".
        mTradeUrl = tradePlatformUrl.append("/" + KwlTradeConstants.USER_ID_CLS).append("/common/kesb_req").toString();
        // Overwrites any value from setAvailbleCompanyUrl, and becomes an empty string for an
        // unknown type.
        mAvailbleCompanyUrl = companyAvailbleUrl.toString();
    }

    public String getTradeUrl() {
        return mTradeUrl;
    }

    public String getTradeIp() {
        return mTradeIp;
    }

    public String getAvailbleCompanyUrl() {
        return mAvailbleCompanyUrl;
    }

    public int getUrlType() {
        return mUrlType;
    }

    /**
     * Whether the url is one of the SDK's own pages: on the host of the company list of the URL type
     * set (KwlTradeConstants), whatever its scheme and port.
     */
    public boolean isTradePage(String url) {
        // Only hosts are compared, using exact, case-sensitive String.equals; a null host on
        // either side makes the result false.
        String host = Uri.parse(mAvailbleCompanyUrl).getHost();
        return host != null && host.equals(Uri.parse(url).getHost());
    }

    public int getTitleBarColor() {
        return titleBarColor;
    }

    public void setTitleBarColor(int titleBarColor) {
        this.titleBarColor = titleBarColor;
    }

    public int getTitleTextColor() {
        return titleTextColor;
    }

    public void setTitleTextColor(int titleTextColor) {
        this.titleTextColor = titleTextColor;
    }

    public int getTitleBarLeftRes() {
        return titleBarLeftRes;
    }

    public void setTitleBarLeftRes(int titleBarLeftRes) {
        this.titleBarLeftRes = titleBarLeftRes;
    }

    public int getTitleBarRightRes() {
        return titleBarRightRes;
    }

    public void setTitleBarRightRes(int titleBarRightRes) {
        this.titleBarRightRes = titleBarRightRes;
    }

    public int getTitleBarRes() {
        return titleBarRes;
    }

    public void setTitleBarRes(int titleBarRes) {
        this.titleBarRes = titleBarRes;
    }

    public boolean isTradeShowTitleBar() {
        return isTradeShowTitleBar;
    }

    /**
     * 默认不显示
     * true显示，false隐藏
     *
     * @param tradeShowTitleBar
     */
    public void setTradeShowTitleBar(boolean tradeShowTitleBar) {
        isTradeShowTitleBar = tradeShowTitleBar;
    }

    public int getStatusBarColor() {
        return statusBarColor;
    }

    public void setStatusBarColor(int statusBarColor) {
        this.statusBarColor = statusBarColor;
    }


    /**
     * Plain flag with no effect inside this class; it stays false until setStart is called.
     */
    private boolean isStart;

    public boolean isStart() {
        return isStart;
    }

    public void setStart(boolean start) {
        isStart = start;
    }

    /**
     * The getter returns this live map, so callers can change it directly; putCompanyDatas
     * replaces the value of an existing key.
     */
    private Map<String, String> companyDatas = new HashMap<>();

    public Map<String, String> getCompanyDatas() {
        return companyDatas;
    }

    public void putCompanyDatas(String key, String value) {
        companyDatas.put(key, value);
    }

    public boolean isNativeList() {
        return isNativeList;
    }

    public void setNativeList(boolean nativeList) {
        isNativeList = nativeList;
    }

    /**
     * Null until set; both securities-URL collections are stored and returned as the caller's own
     * objects.
     */
    private List<SecuUrlEntity> secuUrlList;

    public List<SecuUrlEntity> getSecuUrlList() {
        return secuUrlList;
    }

    public void setSecuUrlList(List<SecuUrlEntity> secuUrlList) {
        this.secuUrlList = secuUrlList;
    }

    /**
     * Replaces the URL built by setUrlType until the next setUrlType call, which rebuilds it.
     */
    public void setTradeUrl(String tradeUrl) {
        mTradeUrl = tradeUrl;
    }

    public void setAvailbleCompanyUrl(String availbleCompanyUrl) {
        mAvailbleCompanyUrl = availbleCompanyUrl;
    }

    /**
     * Default used until setTimeout is called; no range is enforced, so zero or negative values
     * are stored as given.
     */
    private int timeout = 20000;

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    private Map<Integer, SecuUrlEntity> secuUrlMap;

    public Map<Integer, SecuUrlEntity> getSecuUrlMap() {
        return secuUrlMap;
    }

    public void setSecuUrlMap(Map<Integer, SecuUrlEntity> secuUrlMap) {
        this.secuUrlMap = secuUrlMap;
    }
}
