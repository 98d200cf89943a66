/*
 * Shared string keys for the account code, covering the access token, registered user name,
 * password, phone number, phone reset, red-dot display and phone binding. They are compile-time
 * constants, so callers inline the literal values.
 */
package com.valleno.accountmanager.constants;

public class AccountConstants {

	/**
	 * token key
	 */
	public static final String IDENTIFY_TOKEN_KEY = "identify_token_key";
	/**
	 * 注册的用户名 key
	 */
	public static final String USER_NAME_INFO_KEY = "userNameInfoKey";
	/**
	 * 用户密码key
	 */
	public static final String USER_PWD_INFO_KEY = "userPwdInfoKey";

	/**
	 * 注册用户 手机号码 key
	 */
	public static final String USER_PHONE_INFO_KEY = "userPhoneInfoKey";

	/**
	 * 修改手机号码
	 */
	public final static String RESET_PHONE_NUMBER_KEY = "resetPhoneNumberKey";
	/**
	 * 是否显示小红点
	 */
	public final static String IS_SHOW_RED_DOT = "isShowdot";

	/**
	 * 绑定手机号key
	 */
	public final static String BANG_PHONE = "bang_phone";

}
