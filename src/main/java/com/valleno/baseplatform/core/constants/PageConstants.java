package com.valleno.baseplatform.core.constants;

/**
 * 页面间传值的键
 */
public class PageConstants {

    /** 网页地址 */
    public static final String GOTO_WEBACTIVITY_WEB_URL_KEY = "goto_webactivity_web_url_key";
    /** 网页标题 */
    public static final String GOTO_WEBACTIVITY_TITLE_KEY = "goto_webactivity_title_key";
    /** 网页地址需要先解码 */
    public static final String GOTO_WEBACTIVITY_DECODE_URL_KEY = "goto_webactivity_decode_url_key";
    /** 网页在应用内打开 */
    public static final String GOTO_WEBACTIVITY_IN_NATIVE_KEY = "goto_webactivity_in_native_key";
    /** 标题栏透明 */
    public static final String GOTO_WEBACTIVITY_TOOLBAR_TRANSPARENT_KEY = "goto_webactivity_toolbar_transparent_key";
    /** 标题栏背景资源 */
    public static final String GOTO_WEBACTIVITY_TOOLBAR_BG_ID = "goto_webactivity_toolbar_bg_id";
    /** 标题栏背景模式 */
    public static final String GOTO_WEBACTIVITY_TOOLBAR_BG_MODE = "goto_webactivity_toolbar_bg_mode";
    /** 返回键直接关闭页面 */
    public static final String FORCE_BACK_FINISH_KEY = "force_back_finish_key";
    /** 隐藏标题栏 */
    public static final String HIDE_TOOLBAR = "hide_toolbar";
    /** 标题栏白色背景资源 */
    public static final String WHITE_BACKGROUND = "white_background";
    /** 返回按钮图片资源 */
    public static final String BACKPICURE = "backpicure";
    /** 标题加粗 */
    public static final String ISBOLD = "isbold";
    /** 标题样式 */
    public static final String SETTING_TITLE_STYLE = "setting_title_style";
}
