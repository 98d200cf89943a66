/*
 * Supplies IM SDK settings: getServerAddresses returns null, and getAppKey returns a fixed key
 * string.
 */
package com.netease.nim.uikit.im;

import com.netease.nimlib.sdk.ServerAddresses;

public class PrivatizationConfig {

	// 私有云配置
	public static ServerAddresses getServerAddresses() {
		
		return null;
	}

    public static String getAppKey() {
         return "YOUR_NIM_APP_KEY";
    }
}
