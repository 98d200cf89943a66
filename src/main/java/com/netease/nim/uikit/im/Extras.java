/*
 * String keys for intent extras used by the IM screens: account, data payload, notification
 * origin, source and the P2P chat jump flag.
 */
package com.netease.nim.uikit.im;

/**
 * 参数常量
 */
public interface Extras {

    public static final String EXTRA_ACCOUNT = "account";
    public static final String EXTRA_DATA = "data";
    public static final String EXTRA_FROM_NOTIFICATION = "from_notification";
    public static final String EXTRA_FROM = "from";

	/** 跳转到联系人P2P聊天页面 */
	public static final String EXTRA_JUMP_P2P = "EXTRA_JUMP_P2P";

}
