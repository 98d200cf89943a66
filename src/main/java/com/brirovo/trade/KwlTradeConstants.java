/*
 * Fixed server addresses for the three URL types used by KwlTradeConfig.setUrlType, plus URL
 * fragments for trade requests.
 */
package com.brirovo.trade;

public class KwlTradeConstants {
    public static final String KWL_IP = "http://172.16.41.2:7504";
    public static final String KWL_COMPANY_AVAILABLE_URL = "http://172.16.41.56:9090/#/";
    public static final String SZT_PROD_IP = "https://broker.example:9200"; // 生产环境
    public static final String SZT_PROD_COMPANY_AVAILABLE_URL = "https://broker.example:9088/#/"; // 生产环境
    public static final String SZT_TEST_IP = "http://203.0.113.37:8081"; // 测试环境
    public static final String SZT_TEST_COMPANY_AVAILABLE_URL = "http://203.0.113.37:8082/#/"; // 测试环境

    /**
     * The same suffix that setUrlType appends as a literal to the trade URL.
     */
    public static final String TRADE_PLATFORM_POSTFIX = "/common/kesb_req";
    public static final String TRADE_TYPE_DEFAULT = "";
    public static final String TRADE_TYPE_BUY = "&history=TradeBuy";
    public static final String TRADE_TYPE_SELL = "&history=TradeSell";
    /**
     * PARAM_CHANNEL has no leading '&', while the other parameter fragments begin with one.
     */
    public static final String PARAM_CHANNEL = "channel=";
    public static final String PARAM_COMPANY_ID = "&company_id=";
    public static final String PARAM_MODEL_SDK = "&model=sdk";

    /**
     * These values are the cases KwlTradeConfig.setUrlType switches on; any other int builds no
     * host.
     */
    public static final int URL_TYPE_KWL = 0;
    public static final int URL_TYPE_SZT_TEST = 1;
    public static final int URL_TYPE_SZT_PROD = 2;

    /**
     * Mutable static that setUrlType reads when it is called, so a later change does not alter a
     * trade URL already built.
     */
    public static String USER_ID_CLS = "";

    public static String APP_KEY = "";
}
