/*
 * Reads fields from the first entry of a response's ANSWERS array: the body array text, the header
 * object text, or a CommonEntity holding the header's code and message.
 */
package com.brirovo.trade.net.common;

import org.json.JSONObject;

import com.brirovo.trade.net.entity.CommonEntity;
import com.brirovo.trade.net.entity.RawResponse;

/**
 * 
 *
 * 文件名称：ResponseParser.java
 */
public class ResponseParser {

	public static String extractCommData(String str) {
		String data = null;
		// Any malformed or missing part returns null rather than throwing.
		try {
			JSONObject obj = new JSONObject(str);
			data = obj.getJSONArray("ANSWERS")
					.getJSONObject(0)
					.getJSONArray("ANS_COMM_DATA").toString();
		} catch (Exception e) {
			// 解析失败时返回null
		}

		return data;
	}

	public static String extractMsgHeader(String str) {
		String data = null;
		try {
			JSONObject obj = new JSONObject(str);
			data = obj.getJSONArray("ANSWERS")
					.getJSONObject(0)
					.getJSONObject("ANS_MSG_HDR").toString();
		} catch (Exception e) {
			// 解析失败时返回null
		}

		return data;
	}
	
	/**
	 * 解析报文头{@link CommonEntity}
	 * @param response 原始响应
	 * @return 报文头，解析失败时为null
	 */
	public static CommonEntity parseHeader(RawResponse response) {
		// Null text, empty text and the literal "input format error" reply skip parsing and return
		// null.
		if (response.getText() != null && !response.getText().isEmpty() && !"input format error".equals(response.getText())) {
			try{
				JSONObject headerObj = new JSONObject(response.getText()).getJSONArray("ANSWERS").getJSONObject(0)
						.getJSONObject("ANS_MSG_HDR");
				CommonEntity header = new CommonEntity();
				// optString yields an empty string, not null, when a key is absent.
				header.msgCode = headerObj.optString("MSG_CODE");
				header.msgText = headerObj.optString("MSG_TEXT");
				return header;
				
			} catch (Exception e){
				e.printStackTrace();
			}
		}
		return null;
	}
}
