/*
 * Opens StockDetailActivity with the stock code in the "code" extra; a null code does nothing.
 */
package com.jalrovel.util;

import android.content.Context;
import android.content.Intent;

import com.jalrovel.activity.StockDetailActivity;

/**
 * 页面跳转
 *
 */
public class IntentUtil {
	public static void toActivity(String codeStr,Context context){
		if(codeStr!=null){
			Intent intent = new Intent(context, StockDetailActivity.class).putExtra("code", codeStr);
			context.startActivity(intent);
		}
	}
}
