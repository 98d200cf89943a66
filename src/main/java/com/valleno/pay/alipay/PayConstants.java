/*
 * Constants shared by the payment code.
 */
package com.valleno.pay.alipay;

import java.text.DecimalFormat;

/**
 * 支付公共定义
 */
public class PayConstants {

	/**
	 * NNIU微信APPID
	 */
	public static final String WX_APP_ID = "YOUR_WX_APP_ID";


	public static final String WX_SIGN = "YOUR_WX_SIGN";

	/**
	 * Prints up to two decimals and drops trailing zeros, so 12.50 prints as 12.5.
	 */
	public static final DecimalFormat decimalFormat = new DecimalFormat("#.##");
}
