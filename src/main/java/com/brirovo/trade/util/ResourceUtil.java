/*
 * Reads dimension resources either as pixels for the current screen or as the bare number written
 * in the XML.
 */
package com.brirovo.trade.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * 资源工具
 */
public class ResourceUtil {

	public static int getDimenPixelSize(Context context, int resId) {
		return context.getResources().getDimensionPixelSize(resId);
	}

	/**
	 * 尺寸在xml中写下的数值（不换算单位），如 18sp 得 18
	 */
	public static int getXmlDef(Context context, int resId) {
		TypedValue value = new TypedValue();
		context.getResources().getValue(resId, value, true);
		// The cast truncates, so a value written as 12.5dp yields 12.
		return (int) TypedValue.complexToFloat(value.data);
	}
}
