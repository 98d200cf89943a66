package com.example.statistics.buried;

/**
 * 事件编码
 */

public class BuriedKeyConfig {
    /*
    首页
     */
    /** 首页超级牛人点击 */
    public static String SY_SSK_Click="SY_SSK_Click";
    /** 首页选择机器人点击 */
    public static String SY_JQR_Click="SY_JQR_Click";
    /** 首页选股点击 */
    public static String SY_XX_Click="SY_XX_Click";
    /** 首页banner点击 */
    public static String SY_Banner_Click="SY_Banner_Click";
    /** 首页安卡水点击 */
    public static String SY_ANKT_Click="SY_ANKT_Click";
    /** 首页龙虎策略点击 */
    public static String SY_LHCL_Click="SY_LHCL_Click";
    /** 首页真股点击 */
    public static String SY_ZhenG_Click="SY_ZhenG_Click";
    /** 首页玄股点击 */
    public static String SY_XuanG_Click="SY_XuanG_Click";
    /** 首页推投点击 */
    public static String SY_TT_Click="SY_TT_Click";
    /** 首页安卡水更多点击 */
    public static String SY_ANKTGD_Click="SY_ANKTGD_Click";
    /** 首页股犯直播点击 */
    public static String SY_GFZB_Click="SY_GFZB_Click";
    /** 首页赌徒直播点击 */
    public static String SY_ZDZB_Click="SY_ZDZB_Click";
    /** 首页华尔柏点击 */
    public static String SY_HYP_Click="SY_HYP_Click";
    /** 首页最新策略更多点击 */
    public static String SY_ZXCPGD_Click="SY_ZXCPGD_Click";
    /** 首页最新策略（每一项）点击 */
    public static String SY_ZXCP_Click="SY_ZXCP_Click";
    /** 首页龙虎机构更多点击 */
    public static String SY_LHJGGD_Click="SY_LHJGGD_Click";
    /** 首页龙虎机构（每一项）点击 */
    public static String SY_LHJG_Click="SY_LHJG_Click";
    /** 首页权息知识推荐（每一项）点击 */
    public static String SY_QXZSTJ_Click="SY_QXZSTJ_Click";
    /** 首页热门股票更多点击 */
    public static String SY_RMGDGD_Click="SY_RMGDGD_Click";
    /** 首页热门股票（每一项）点击 */
    public static String SY_RMGD_Click="SY_RMGD_Click";
    /** 首页机构推荐点击 */
    public static String SY_JGTS_Click="SY_JGTS_Click";
     /** 首页弹窗点击 */
    public static String SY_TC_Click="SY_TC_Click";
    /** 首页弹窗关闭点击 */
    public static String SY_TCGB_Click="SY_TCGB_Click";
    /** 进入首页页面 */
    public static String SY_Enter="SY_Enter";
    /** 离开首页页面 */
    public static String SY_Leave="SY_Leave";
    /*
    课堂列表
     */
    /** 课堂列表Banner点击 */
    public static String KTLB_Banner_Click="KTLB_Banner_Click";
    /** 课堂列表(我的关注)点击 */
    public static String KTLB_WDGZ_Click="KTLB_WDGZ_Click";
    /** 课堂列表股犯直播点击 */
    public static String KTLB_GFZB_Click="KTLB_GFZB_Click";
    /** 课堂列表庭君直播点击 */
    public static String KTLB_TJZB_Click="KTLB_TJZB_Click";
    /*
    直播详情
     */
    /** 直播详情主播分享点击 (分享成功调用)*/
    public static String ZB_Detail_Share_Click="ZB_Detail_Share_Click";
    /** 直播详情主播关注点击 */
    public static String ZB_Detail_GZ_Click="ZB_Detail_GZ_Click";
    /** 直播详情主播已关注点击 */
    public static String ZB_Detail_YGZ_Click="ZB_Detail_YGZ_Click";
    /** 直播详情查看主播中心点击 */
    public static String ZB_Detail_ZB_Click="ZB_Detail_ZB_Click";
    /** 直播详情我要成为VIP主播点击 */
    public static String ZB_Detail_VIPZB_Click="ZB_Detail_VIPZB_Click";
    /** 直播详情VIP服务点击 */
    public static String ZB_Detail_VIPFW_Click="ZB_Detail_VIPFW_Click";
    /** 直播详情视频回放点击 */
    public static String ZB_Detail_SPHF_Click="ZB_Detail_SPHF_Click";
    /** 直播详情课程介绍点击 */
    public static String ZB_Detail_KCJG_Click="ZB_Detail_KCJG_Click";
    /** 直播详情课前布点击 */
    public static String ZB_Detail_KQB_Click="ZB_Detail_KQB_Click";
    /** 直播详情课流水点击 */
    public static String ZB_Detail_KLS_Click="ZB_Detail_KLS_Click";
    /** 直播详情课总结点击 */
    public static String ZB_Detail_KZJ_Click="ZB_Detail_KZJ_Click";
    /** 直播详情股票直播更多点击 */
    public static String ZB_Detail_FBGD_Click="ZB_Detail_FBGD_Click";
    /** 直播详情股票标签点击 */
    public static String ZB_Detail_BQ_Click="ZB_Detail_BQ_Click";
    /** 直播vip购买点击 */
    public static String ZB_VIP_Buy_Click="ZB_VIP_Buy_Click";
    /** 直播详情VIP未购买点击 */
    public static String ZB_VIP_NoPay_Click="ZB_VIP_NoPay_Click";
    /** 直播视频播放点击 */
    public static String ZB_Detail_Video_Click="ZB_Detail_Video_Click";
    /** 直播课程评价更多点击 */
    public static String ZB_VIP_KCJGGD_Click="ZB_VIP_KCJGGD_Click";
    /** 直播课程评价详情点击 */
    public static String ZB_VIP_KCJGJY_Click="ZB_VIP_KCJGJY_Click";
    /** 直播手把手操盘更多点击 */
    public static String ZB_VIP_SZKCGD_Click="ZB_VIP_SZKCGD_Click";
    /** 直播手把手操盘点击 */
    public static String ZB_VIP_SZKC_Click="ZB_VIP_SZKC_Click";
    /** 直播学堂课程更多点击 */
    public static String ZB_VIP_XTKCGD_Click="ZB_VIP_XTKCGD_Click";
    /** 直播学堂课程点击(学堂列表) */
    public static String ZB_VIP_XTKC_Click="ZB_VIP_XTKC_Click";
    /** 直播牛财简介更多点击 */
    public static String ZB_VIP_NCGD_Click="ZB_VIP_NCGD_Click";
    /** 直播,牛财点击 */
    public static String ZB_VIP_NC_Click="ZB_VIP_NC_Click";
    /** 直播VIP点击购买-》再次购买 */
    public static String ZB_VIP_Rebuy_Click="ZB_VIP_Rebuy_Click";
    /** 个股详情简酌点 击*/
    public static String ZB_Detail_JMD_Click="ZB_Detail_JMD_Click";
    /** 微信分享成功*/
    public static String ZB_Detail_Share_WX_Click="ZB_Detail_Share_WX_Click";
    /** 朋友圈分享成功*/
    public static String ZB_Detail_Share_PYQ_Click="ZB_Detail_Share_PYQ_Click";
    /** qq分享成功*/
    public static String ZB_Detail_Share_QQ_Click="ZB_Detail_Share_QQ_Click";
    /** qq空间分享成功*/
    public static String ZB_Detail_Share_QQKJ_Click="ZB_Detail_Share_QQKJ_Click";
    /** 直播详情分享取消*/
    public static String ZB_Detail_Share_QX_Click="ZB_Detail_Share_QX_Click";
    /** 进入课堂列表页面 */
    public static String KTLB_Enter="KTLB_Enter";
    /** 离开课堂列表页面 */
    public static String KTLB_Leave="KTLB_Leave";
    /** 进入直播详情页面 */
    public static String ZB_Detail_Enter="ZB_Detail_Enter";
    /** 离开直播详情页面 */
    public static String ZB_Detail_Leave="ZB_Detail_Leave";
    /** 进入VIP购买页面 */
    public static String ZB_VIP_Order_Enter="ZB_VIP_Order_Enter";
    /*
    我的
     */
    /** 我的登录注册点击*/
    public static String WD_DLZC_Click="WD_DLZC_Click";
    /** 我的我的关注点击*/
    public static String WD_WDGZ_Click="WD_WDGZ_Click";
    /** 我的收益中心点击*/
    public static String WD_SRZX_Click="WD_SRZX_Click";
    /** 我的智能托管点击*/
    public static String WD_ZNTG_Click="WD_ZNTG_Click";
    /** 我的邀请好友点击*/
    public static String WD_YQHY_Click="WD_YQHY_Click";
    /** 我的我的订单点击*/
    public static String WD_WDDD_Click="WD_WDDD_Click";
    /** 我的我的提取点击*/
    public static String WD_WDTQ_Click="WD_WDTQ_Click";
    /** 我的实名认证点击*/
    public static String WD_SMRZ_Click="WD_SMRZ_Click";
    /** 我的风险测评点击*/
    public static String WD_FXCP_Click="WD_FXCP_Click";
    /** 我的安全中心点击*/
    public static String WD_AQZX_Click="WD_AQZX_Click";
    /** 我的相关协议点击*/
    public static String WD_XGXY_Click="WD_XGXY_Click";
    /** 我的系统设置点击*/
    public static String WD_XTSZ_Click="WD_XTSZ_Click";
    /** 我的快捷登录(验证码)点击*/
    public static String KJDL_DL_Click="KJDL_DL_Click";
    /** 我的快捷登录(验证码)立即注册点击*/
    public static String KJDL_LJZC_Click="KJDL_LJZC_Click";
    /** 我的密码登录(密码)点击*/
    public static String MMDL_DL_Click="MMDL_DL_Click";
    /** 我的密码登录(密码)立即注册点击*/
    public static String MMDL_LJZC_Click="MMDL_LJZC_Click";
    /** 我的密码登录(密码)忘记密码点击*/
    public static String MMDL_WJMM_Click="MMDL_WJMM_Click";
    /** 我的注册确认注册点击*/
    public static String ZC_QRZC_Click="ZC_QRZC_Click";
    /** 我的注册确去登录点击*/
    public static String ZC_QDL_Click="ZC_QDL_Click";
     /** 消息立即登录点击*/
    public static String XX_LJDL_Click="XX_LJDL_Click";

    /*
    龙虎策略
     */
    /** 龙虎策略简介点击*/
    public static String LHCL_JJ_Click="LHCL_JJ_Click";
    /** 龙虎策略按捺搜点击*/
    public static String LHCL_ANKS_Click="LHCL_ANKS_Click";
    /** 龙虎策略最新策略选项点击*/
    public static String LHCL_ZXCPButton_Click="LHCL_ZXCPButton_Click";
    /** 龙虎策略龙虎机构选项点击*/
    public static String LHCL_LHJGButton_Click="LHCL_LHJGButton_Click";
    /** 龙虎策略最新策略更多点击*/
    public static String LHCL_ZXCPGD_Click="LHCL_ZXCPGD_Click";
    /** 龙虎策略（最新策略每一项）点击*/
    public static String LHCL_ZXCP_Click="LHCL_ZXCP_Click";
    /** 龙虎策略龙虎机构更多点击*/
    public static String LHCL_LHJGGD_Click="LHCL_LHJGGD_Click";
    /** 龙虎机构（每一项）点击*/
    public static String LHCL_LHJG_Click="LHCL_LHJG_Click";
    /** 龙虎策略最新真号更多点击*/
    public static String LHCL_ZXZHGD_Click="LHCL_ZXZHGD_Click";

    /*
     按捺搜
     */
    /** 按捺搜(股票列表)分享点击*/
    public static String ANKS_Share_Click="ANKS_Share_Click";
    /** 按捺搜(股票列表)历史成绩点击*/
    public static String ANKS_History_Click="ANKS_History_Click";

    /*
    最新策略
    */
    /** 最新策略(最新策略列表)战略点击*/
    public static String ZXCP_List_Strategy_Click="ZXCP_List_Strategy_Click";
    /** 最新策略(策略详情)战略详情分享点*/
    public static String ZXCP_Detail_Share_Click="ZXCP_Detail_Share_Click";
    /** 最新策略(策略详情)策略跟踪点击*/
    public static String ZXCP_Detail_CLGL_Click="ZXCP_Detail_CLGL_Click";
    /** 最新策略(策略详情)策略详情点击*/
    public static String ZXCP_Detail_CLXQ_Click="ZXCP_Detail_CLXQ_Click";
    /** 最新策略(策略详情)历史记录点击*/
    public static String ZXCP_Detail_LSJL_Click="ZXCP_Detail_LSJL_Click";
    /** 最新策略(策略详情)最新钱报点击*/
    public static String ZXCP_Detail_ZSQB_Click="ZXCP_Detail_ZSQB_Click";
    /** 最新策略(策略详情)我要关注点击*/
    public static String ZXCP_Detail_WYGZ_Click="ZXCP_Detail_WYGZ_Click";
    /** 最新策略(策略详情)取消关注点击*/
    public static String ZXCP_Detail_QXGZ_Click="ZXCP_Detail_QXGZ_Click";
    /** 最新策略(策略详情)最新策略购买点击*/
    public static String ZXCP_Detail_Buy_Click="ZXCP_Detail_Buy_Click";
    /** 最新策略(策略详情)最新策略再次购买点击*/
    public static String ZXCP_Detail_Rebuy_Click="ZXCP_Detail_Rebuy_Click";
    /** 最新策略(策略详情)怎样股票点击*/
    public static String ZXCP_Detail_GWJY_Click="ZXCP_Detail_GWJY_Click";
    /** 最新策略(策略详情)今日现股票信息点击*/
    public static String ZXCP_Detail_TodayStock_Click="ZXCP_Detail_TodayStock_Click";
    /** 最新策略然后购买(购买，再次购买)点击时进入界面*/
    public static String ZXCP_Order_Enter="ZXCP_Order_Enter";

    /*
    龙虎机构
     */
    /** 龙虎机构（股票列表）列表点击*/
    public static String LHJG_List_Stock_Click="LHJG_List_Stock_Click";
    /** 龙虎机构-（股票列表）历史成绩点击*/
    public static String LHJG_Detail_History_Click="LHJG_Detail_History_Click";
    /** 龙虎机构-（股票列表）分享点击*/
    public static String LHJG_Detail_Share_Click="LHJG_Detail_Share_Click";
    /** 龙虎机构（股票列表）我要关注点击*/
    public static String LHJG_Detail_WYGZ_Click="LHJG_Detail_WYGZ_Click";
    /** 龙虎机构（股票列表）取消关注点击*/
    public static String LHJG_Detail_QXGZ_Click="LHJG_Detail_QXGZ_Click";

    /*
    资讯(牛财资讯)
     */
    /** 资讯银吾选项按钮点击*/
    public static String ZX_YW_Click="ZX_YW_Click";
    /** 资讯投机选项按钮点击*/
    public static String ZX_TJ_Click="ZX_TJ_Click";
    /** 资讯牛通选项按钮点击*/
    public static String ZX_ZT_Click="ZX_ZT_Click";
    /** 资讯送心选项按钮点击*/
    public static String ZX_SX_Click="ZX_SX_Click";
    /** 资讯权董选项按钮点击*/
    public static String ZX_QK_Click="ZX_QK_Click";
    /** 资讯股党选项按钮点击*/
    public static String ZX_GD_Click="ZX_GD_Click";

    /*
    资讯详情
     */
    /** 资讯详情a+点击*/
    public static String ZX_Detail_AA_Click="ZX_Detail_AA_Click";




    /*
      牛难你
     */
    /** 牛难你页面进入*/
    public static String ZNNN_Enter="ZNNN_Enter";
    /** 牛难你页面离开*/
    public static String ZNNN_Leave="ZNNN_Leave";
    /** 牛难你语言播放点击*/
    public static String ZNNN_Voice_Click="ZNNN_Voice_Click";
    /** 牛难你文字查看点击*/
    public static String ZNNN_Text_Click="ZNNN_Text_Click";
    /** 牛难你立即标签*/
    public static String ZNNN_BQ_Click="ZNNN_BQ_Click";


    /*
    消息界面
     */
    /** 最新推送（消息列表）点击*/
    public static String XX_List_ZXTS_Click="XX_List_ZXTS_Click";
    /** 系统消息（消息列表）点击*/
    public static String XX_List_XTXX_Click="XX_List_XTXX_Click";

    /*
    订单详情
     */
    /** 待支付订单详情进入*/
    public static String DZFOrder_Detail_Enter="DZFOrder_Detail_Enter";
    /** 待支付订单详情继续支付点击*/
    public static String DZFOrder_Detail_JXZF_Click="DZFOrder_Detail_JXZF_Click";
    /** 待支付订单详情取消订单击*/
    public static String DZFOrder_Detail_QXDD_Click="DZFOrder_Detail_QXDD_Click";

    /** 已支付订单详情进入*/
    public static String YZFOrder_Detail_Enter="YZFOrder_Detail_Enter";
    /** 已支付订单详情申请退款点击*/
    public static String YZFOrder_Detail_SQTK_Click="YZFOrder_Detail_SQTK_Click";
    /** 已支付订单详情提交点击*/
    public static String YZFOrder_Detail_TJ_Click="YZFOrder_Detail_TJ_Click";
    /** 待支付订单详情取消退款点击*/
    public static String DZFOrder_Detail_QXTK_Click="DZFOrder_Detail_QXTK_Click";
    /** 已取消，已拒绝订单详情进入*/
    public static String YQXOrder_Detail_Enter="YQXOrder_Detail_Enter";

    /*
    战略，VIP购买进入支付的确认按钮
     */
    /** 战略订单详情确认支付点击*/
    public static String StrategyOrder_Detail_QRZF_Click="StrategyOrder_Detail_QRZF_Click";
    /** VIP订单详情确认支付点击*/
    public static String VIPOrder_Detail_QRZF_Click="VIPOrder_Detail_QRZF_Click";
    /** 订单详情退款信息点击*/
    public static String Order_Detail_TXFKXX_Click="Order_Detail_TXFKXX_Click";
    /** 订单详情走走推荐点击*/
    public static String Order_Detail_ZZTJ_Click="Order_Detail_ZZTJ_Click";

     /*
      以下为行情，课堂，资讯界面进入跟离开
     */
    /** 进入行情页面*/
    public static String HQ_Enter="HQ_Enter";
    /** 离开行情页面*/
    public static String HQ_Leave="HQ_Leave";
    /** 进入课堂页面*/
    public static String KT_Enter="KT_Enter";
    /** 离开课堂页面*/
    public static String KT_Leave="KT_Leave";
    /** 进入资讯页面*/
    public static String ZX_Enter="ZX_Enter";
    /** 离开资讯页面*/
    public static String ZX_Leave="ZX_Leave";
    /** 进入我的*/
    public static String WD_Enter="WD_Enter";
    /** 离开我的*/
    public static String WD_Leave="WD_Leave";
    /*
      以下为推送信息
     */
    /** App点击推送 */
    public static String AppPush_Click="AppPush_Click";
    /** 手机自带推送点击*/
    public static String PhonePush_Click="PhonePush_Click";
    /** 最新推送 */
    public static String Message_ZXTS_Click="Message_ZXTS_Click";
    /** 系统消息 */
    public static String Message_XTXX_Click="Message_XTXX_Click";
    /** 最新推送（查看详情） */
    public static String ZXTS_CKXQ_Click="ZXTS_CKXQ_Click";
    /** 系统消息（查看详情） */
    public static String XTXX_CKXQ_Click="XTXX_CKXQ_Click";


}
