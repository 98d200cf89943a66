/*
 * Integer result codes for authentication and risk requests, plus a string key named for passing a
 * URL to a web activity.
 */
package sdk.ml.fsp;

/**
 * 账户核心模块。 包含验证，风险
 */

public class CoreConstants {

	/***
	 * 申请认证或者签名结果码
	 **/
	public static final int SUCCESS_AUTH_CODE = 1; // 申请认证成功
	public static final int ERROR_CANCLE_CODE = 1; // 申请认证取消
	public static final int ERROR_RISK_CODE = 2;
	public static final int SUCCESS_RISK_CODE = 2;
	public static final int ERROR_AUTH_CODE = 3;
	public static final int COMPLETE_ERROR = 40000;

	public static final String GOTO_WEBACTIVITY_NEED_URL = "goto_webactivity_need_url";
	
}
