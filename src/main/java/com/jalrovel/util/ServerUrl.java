/*
 * Holds the request addresses as string constants, each built by joining a
 * VallenoCommonApiConstants base with a path, except HOME_URL, which is a literal. Callers finish
 * each address themselves. Those ending in format=json take further parameters joined with &.
 * Those ending in an open parameter such as version= or sid= need a value appended directly. Those
 * with no query part need a ? before the first parameter.
 */
package com.jalrovel.util;

import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;

/**
 * 服务器url参数类
 * @file ServerUrl.java
 *
 */
public class ServerUrl {
	public static final String HOME_URL = "https://home.example";// 主页网址
	/**
	 * 分时=min k=HISTROYK 五日K D K W K M K 5分钟K 15分钟K 30分钟K 60分钟K
	 */
	public static final String HISTROYK = VallenoCommonApiConstants.API_HQ  + "/api/hq/xrxd?format=json";// k线图
	public static final String FENSHI = VallenoCommonApiConstants.API_HQ + "/api/hq/min?format=json";// 分时a
	public static final String SNAP = VallenoCommonApiConstants.API_HQ + "/api/hq/persdetail?format=json";// 快照
	public static final String TRADEETNOW = VallenoCommonApiConstants.API_HQ + "/api/hq/tradeetnow?format=json";// 盘口数据
	public static final String ASTOCK = VallenoCommonApiConstants.API_HQ + "/api/hq/sntab/astock?format=json";// 7日50日成交均价
	public static final String ZIJIN = VallenoCommonApiConstants.API_HQ + "/api/hq/fundflow?format=json";// 资金流向
	public static final String FUQUAN = VallenoCommonApiConstants.API_HQ + "/api/hq/factor?format=json";// 复权因子
	public static final String SHICHANGZHUANGTAI = VallenoCommonApiConstants.API_HQ + "/api/hq/market?format=json";// 状态
	public static final String GONGGAO = VallenoCommonApiConstants.API_HQ + "/api/hq/hisevent?format=json";// 公告问题
	/**
	 * PAIXU and STOCK_LIST_URL are identical strings, so a change to one does not carry over to
	 * the other.
	 */
	public static final String PAIXU = VallenoCommonApiConstants.API_HQ + "/api/hq/sort?format=json";// 排序
	/**
	 * F10 and CAI_WU end at an open parameter, so the stock code or id is appended straight after.
	 */
	public static final String F10 = VallenoCommonApiConstants.API_WEB_MOBILE + "/f10?stockCode=";// F10
	public static final String CAI_WU = VallenoCommonApiConstants.API_WEB_MOBILE + "/finance?sid=";// 财务
    public static final String GONGGAODETAIL = VallenoCommonApiConstants.API_HQ + "/api/hq/hiseventid?format=json";
    public static final String STATICDATA = VallenoCommonApiConstants.API_HQ + "/api/hq/ssta?format=json";
    public static final String ZIXUANGU = VallenoCommonApiConstants.API_HQ + "/api/hq/optstock?format=json";
    /**
     * The get and put addresses use the API_HQ_OP base, unlike ZIXUANGU, which uses API_HQ.
     */
    public static final String ZIXUANGU_DOWN=VallenoCommonApiConstants.API_HQ_OP + "/api/v2/optstock/get?format=json";
    public static final String ZIXUANGU_UP=VallenoCommonApiConstants.API_HQ_OP + "/api/v2/optstock/put?format=json";
    public static final String ZHISHU_URL = VallenoCommonApiConstants.API_HQ + "/api/hq/infobar?format=json";
    public static final String BANKUAI_URL = VallenoCommonApiConstants.API_HQ + "/api/hq/block?format=json";
    public static final String BANKUAI_URL_2 = VallenoCommonApiConstants.API_HQ + "/api/hq/block/list?format=json";
    /**
     * Ends with version= and so needs a version value appended, as does STOCK_CAPFLOW_URL.
     */
    public static final String BANKUAI_URL_MU = VallenoCommonApiConstants.API_HQ + "/api/hq/block/mulist?format=json&version=";

    public static final String STOCK_LIST_URL = VallenoCommonApiConstants.API_HQ + "/api/hq/sort?format=json";
    public static final String STOCK_MARKET_URL = VallenoCommonApiConstants.API_HQ + "/api/hq/mindex?format=json";
    public static final String BANKUAI_ITEM_URL =  VallenoCommonApiConstants.API_HQ + "/api/hq/element?format=json";
    public static final String BANKUAI_ITEM_URL_2 =  VallenoCommonApiConstants.API_HQ + "/api/hq/block/stocks?format=json";
    //快照
    public static final String STOCK_FAST_PHOTO_URL = VallenoCommonApiConstants.API_HQ + "/api/hq/snap?format=json";
    //仓位建议
    public static final String STOCK_SURE_CANGWEI_URL = VallenoCommonApiConstants.API_STRATEGY_BASE + "/quant/lookmarket/advice.jspa";
    /**
     * This address, STOCK_POWER_URL and STOCK_ZJQS_URL fix version v2.2 in the string itself, so a
     * caller that adds its own version parameter would send it twice.
     */
    public static final String STOCK_FENHONGPEIGU_URL = VallenoCommonApiConstants.API_HQ + "/api/hq/sdr?format=json&version=v2.2";
    //相关新闻
    public static final String STOCK_NEWS_LIST_URL = VallenoCommonApiConstants.API_FINAL_READ_LIST +"/read/stocknewslist.jspa";
    //相关公告
    public static final String STOCK_GONG_GAO_LIST_URL = VallenoCommonApiConstants.API_FINAL_READ_LIST +"/read/report/stockreportlist.jspa";
    //相关研报
    public static final String STOCK_YAN_BAO_LIST_URL = VallenoCommonApiConstants.API_RESEARCHREPORT_STAT +"/researchReport/search.jspa";
    public static final String STOCK_CAPFLOW_URL =  VallenoCommonApiConstants.API_HQ + "/api/hq/capflow?format=json&version=";
    //盈利预测
    public static final String STOCK_YAN_BAO_PROFIT_FORECAST_URL = VallenoCommonApiConstants.API_HQ + "/api/finance/report/forecast?format=json";
    //评级统计
    public static final String STOCK_YAN_BAO_RATING_STATISTICS_URL = VallenoCommonApiConstants.API_HQ + "/api/finance/report/statistics?format=json";
    //股价趋势
    public static final String STOCK_POWER_URL = VallenoCommonApiConstants.API_HQ + "/api/hq/gjx?format=json&version=v2.2";
    //指针大盘
    public static final String ZHI_ZHEN_DA_PAN_URL = VallenoCommonApiConstants.API_WEB_MOBILE + "/diagnose";
    public static final String STOCK_ZJQS_URL =  VallenoCommonApiConstants.API_HQ + "/api/hq/captrend?format=json&version=v2.2";
    /**
     * Has no query part, like ZHI_ZHEN_DA_PAN_URL and the .jspa addresses.
     */
    public static final String GONG_GAO_AND_YAN_BAO_DETAIL_URL = VallenoCommonApiConstants.API_WEB_MOBILE + "/news/information/newsDetails";
    
    //指标权限查询
    public static final String ZHI_BIAO_QUAN_XIAN_URL = VallenoCommonApiConstants.API_HQ_OP +"/api/member/product/permissions?access_token=";
    
}
