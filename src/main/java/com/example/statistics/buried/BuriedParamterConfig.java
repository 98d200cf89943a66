package com.example.statistics.buried;

/**
 * 事件参数
 */

public class BuriedParamterConfig {
    /**
     * 课堂列表轮播图id
     */
    public final static String bannerId="bannerId";
    /**
     * 广播类型 ：1 实时，2 回放
     */
    public final static String place="place";
    /**
     * 回放id
     */
    public final static String backPlayId="backPlayId";
    /**
     * 直播id
     */
    public final static String realPlayId="realPlayId";

    /**
     * 系统直播id
     */
    public final static String sysPlayId="sysPlayId";

    /**
     * 心跳 每次上传播放时间
     */
    public final static String timeSpent="timeSpent";
    /**
     * 心跳 直播间id
     */
    public final static String liveId="liveId";

    /**
     * 直播间价格
     */
    public final static String price="price";

    /**
     * 牛难你 阅读id
     */
    public final static String readId="readId";

    /**
     * 最新推送——》消息链接
     */
    public final static String readPush="readPush";

    /**
     * 最新推送——》查看详情
     */
    public final static String pushPath="pushPath";
    /**
     * 最新推送——》系统消息
     */
    public final static String sysMessage="sysMessage";
    /**
     * 牛难你 每天第一次阅读上传
     */
    public final static String viveId="viveId";

    /**
     * 量化策略:id
     */
    public final static String quantId="quantId";

    /**
     * 量化策略:机构id
     */
    public final static String internalId="internalId";

    /**
     * 量化策略第二界面:股票id
     */
    public final static String stockId="stockId";

    /**
     * 量化策略，课程id
     */
    public final static String courseId="courseId";

    /**
     * 量化策略二级界面：交易员id
     */
    public final static String traderId="traderId";

    /**
     * 量化策略，三级界面战略id
     */
    public final static String quantTacticId="quantTacticId";

}
