package com.valleno.baseplatform.core.router;

/**
 * desc   : url路由配置
 *        路由规则：ihayner://target:id（target 相当于目标activity的别名）
 *        参数   ： param 所有参数 以 json 格式方式传递
 */
public interface IRouterURL {
    String TITLE = "ihayner";

    /**
     * Only a key name, not a route; it is not combined with the scheme prefix.
     */
    String URL_PARAM_KEY      = "param";

    /**
     * Parsed as a standard URI, a route like this has host "test" and port 8888, so the target
     * alias and number can be read back as host and port.
     */
    String TEST_ACITIVTY              = TITLE+"://test:8888";

    /**
     * The target alias sits in the URI host position and its number in the port position, so the
     * number part must stay all digits for a URI parser to read it as a port.
     */
    String HOMEPAGE_URL               = TITLE+"://homepage:10002";//首页

    String SIGN_IN                    = TITLE+"://signin:3201";//登录

    String SIGN_UP                    = TITLE+"://signup:3202";//注册

    String BIND_PHONE                 = TITLE+"://bindphone:3203"; // 绑定手机号码

    String ADVISOR_INFO_URL           = TITLE+"://advisorinfo:10010";  //投顾信息

    /**
     * The alias (advisordetail) differs from the constant name; route matching sees only the
     * string value, never the Java name.
     */
    String LIVE_DETAIL_ACTIVITY       = TITLE+"://advisordetail:10022";//投顾详情

    String LIVE_IMAGE_TEXT_ACITIVTY   = TITLE+"://liveimagetext:10012";//直播图文

    String SILK_BAG_DETAIL            = TITLE+"://silkbagdetail:10013";//锦囊详情

    String SILK_BAG_INTRO             = TITLE+"://silkbagintro:10014";//锦囊简介

    String RESEARCH_REPORT_DETAIL     = TITLE+"://researchreportdetail:10015";//研报详情 介绍

    String RESEARCH_REPORT_INTRO      = TITLE+"://researchreportintro:10016";//研报简介

    String MAGAZINE_DETAIL_ACTIVITY   = TITLE+"://magazinedetail:10019";//杂志原版

    String PDF_AFFIX_ACTIVITY         = TITLE+"://pdfaffixactivity:10018";//PDF

    /**
     * WEB_ACTIVITY, WEB_COMMON_ACTIVITY and WEB_GREATE_COMMON_ACTIVITY are three distinct routes
     * with different aliases and numbers.
     */
    String WEB_ACTIVITY               = TITLE+"://webactivity:10020";//web容器

    String NNIU_LIVE_ROOM_ACTIVITY    = TITLE+"://nniuliveroom:10021"; // 牛牛直播间

    String STRATEGY_HISTORY_ACTIVITY  = TITLE+"://strategyhistory:10040"; // 组合全部历史推送

    String STRATEGY_DETAIL_ACTIVITY   = TITLE+"://strategydetail:10041"; // 某一刻的组合详情

    String STRATEGYS_GOLDSTOCK_DETAIL = TITLE+"://strategygoldstockdetail:10042"; // 组合金股详情

    String STRATEGYS_GOLDSTOCK_HISTORY= TITLE+"://strategygoldstockhistory:10043"; // 组合金股列表-->直播间-往日动态中的金股历史

    String LIANGHUA_JINGU_ACTIVITY    = TITLE+"://lianghuajinguactivity:10044"; // 量化金股

    String ZHIXUAN_ZUHE_DETAIL        = TITLE+"://zhixuanzuhedetail:10045"; // 智选组合

    String ZUNXIANG_CAOPAN_DETAIL     = TITLE+"://zunxiangcaopandetail:10046"; // 尊享操盘组合

    String ZUNXIANGCAOPAN_HISTORY     = TITLE+"://zunxiangcaopanhistory:10047"; // 尊享操盘历史记录

    String ZHIXUANZUHE_HISTORY        = TITLE+"://zhixuanzuhehistory:10048"; // 智选组合历史记录

    String ZUNXIANGCAOPAN_LIST        = TITLE+"://zunxiangcaopanlist:10049"; // 所有组合

    String DIAGNOSIS_STOCK_ACTIVITY   = TITLE+"://diagnosis_stock_activity:10050"; // 诊股

    String WEB_COMMON_ACTIVITY        = TITLE+"://webcommon:10033"; //普通web容器

    String WEB_GREATE_COMMON_ACTIVITY = TITLE+"://webgreate:10034"; //更大容量web容器

    /**课程*/
    String CLAZZ_HOME_ACTIVITY        = TITLE+"://courseshome:10030";//课程主界面

    /**
     * Course routes share the 1003x number block with the two web containers above (10033, 10034).
     */
    String CLAZZ_INTRO_ACTIVITY       = TITLE+"://coursesintro:10031";//课程简介界面

    String CLAZZ_DETIAL_ACTIVITY      = TITLE+"://coursesdetial:10032";//课程详情

    String LIVE_GOLDEN_STOCK_ACTIVITY = TITLE+"://livegoldenstockactivity:10080";//当日金股

    /**
     * Numbers are not in declaration order; this 10070 route sits between the 10080 and 10081
     * ones.
     */
    String LIVE_VIDEO_COMMON_ACTIVITY = TITLE+"://livevideocommonactivity:10070";//直播视频

    String LIVE_FINISHED_GOLDEN_STOCK_ACTIVITY = TITLE+"://livefinishedgoldenstockactivity:10081";//往日金股

    String LIVE_GOLDEN_STOCK_REASON_ACTIVITY   = TITLE+"://livegoldenstockreasonactivity:10082";//金股依据

    String LIVE_REFERENCE_ACTIVITY = TITLE+"://livereferenceactivity:10090"; //交易历史

    //语音播放器
    String ANIUKANSHI                 = TITLE+"://aniukanshi:10050";
    // 个人中心 跳转投顾
    String LIVELIST_ACTIVITY          = TITLE+"://livelist_activity:10061";
    // 牛人直播页面
    String HOME_LIVE_ACTIVITY         = TITLE+"://homelive:10060";

    // 系统消息
    String SYS_INFORMATION_ACTIVITY   = TITLE+"://sysinformationactivity:10072";

    // 客服在线
    String ONLINE_SERVICE_ACTIVITY    = TITLE+"://onlineserviceactivity:10073";

    // 跳转网页Activity
    String BRIDGE_ACTIVITY            = TITLE+"://bridgeactivity:10071";

    //支付宝支付
    String PAY_ALI_START_URL          = TITLE+"://alipay:10007";
    //微信支付
    String PAY_WX_START_URL           = TITLE+"://wxpay:10008";

    //埋点列表Activity
    String BURIED_LIST_ACTIVITY       = TITLE+"://buriedlistactivity:10074";

    //个股详情界面
    String STOCK_DETAIL_ACTIVITY      = TITLE+"://stockdetail:11001";

    //指数界面
    String ZHISHU_DETAIL_ACTIVITY      = TITLE+"://zhishudetail:11002";

    //支付方式选择界面
    String PAY_URL                   = TITLE+"://pay:10009";

    //过往行为
    String CUSTOMER_HISTORY                   = TITLE+"://customerhistory:1091";

    // 机器人界面
    String ROBOT_ACTIVITY             = TITLE+"://robot_activity:10300";

    // 交易界面
    String TRANSACTION_ACTIVITY       = TITLE+"://transaction_activity:10301";

    // 开屏初始化界面
    String SPLASH_ACTIVITY            = TITLE+"://splashactivity:10301";

    // 我关注的界面
    String MY_CONCERN_ACTIVITY        = TITLE+"://myconcernactivity:10201";

    // 我的特权界面
    String MY_PRIVILEGES_ACTIVITY     = TITLE+"://myprivilegesactivity:10202";
}
