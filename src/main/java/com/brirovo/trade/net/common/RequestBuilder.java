/*
 * Builds a request message for one service id, collecting body parameters through putParam and
 * serialising them as {"REQUESTS":[{"REQ_MSG_HDR":...,"REQ_COMM_DATA":...}]} via toString or
 * toSignedJson. Each serialisation writes a fresh serial into the header, and the signed form also
 * adds signing fields and a SHA256withRSA signature over header and body. The header map persists
 * across calls, so fields added by one call remain in later output.
 */
package com.brirovo.trade.net.common;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.brirovo.trade.KwlTradeConstants;
import com.brirovo.trade.util.RSASignature;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

/**
 * 
 *
 * 文件名称：RequestBuilder.java
 */
public class RequestBuilder {
	private String serviceId;

	/**
	 * Sorted maps, so the text to sign lists keys in ascending order.
	 */
	private TreeMap<String, Object> commData = new TreeMap<String, Object>();

	private TreeMap<String, Object> header = new TreeMap<String, Object>();

	public String serial;

	public String serviceName;

	public RequestBuilder(String serviceId) {
		this.serviceId = serviceId;
		this.serviceName = serviceId;
	}

	@Override
	public String toString() {
		// 每次toString()都需要生成最新的时间戳serial;
		serial = generateSerial();

		Map<String, Object> root = new HashMap<String, Object>();
		header.put("SERVICE_ID", serviceId);
		header.put("SERIAL", serial);
		root.put("REQ_MSG_HDR", header); // 消息头
		root.put("REQ_COMM_DATA", commData); // 消息体
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		list.add(root);
		Map<String, List<Map<String, Object>>> all = new HashMap<String, List<Map<String, Object>>>();
		all.put("REQUESTS", list);
		return JSON.toJSONString(all);
	}
	  
	/*
	 * 
	 * 生成包含Sha256WithRSA签名的json请求
	 */
	public String toSignedJson(Context context) {
		// 每次生成请求都需要生成最新的时间戳serial;
		serial = generateSerial();

		Map<String, Object> root = new HashMap<String, Object>();
		header.put("SERVICE_ID", serviceId);
		header.put("SERIAL", serial);
		header.put("SIGN_TYPE", "Sha256WithRSA");
		header.put("VERSION", "1.0");
		// An earlier SIGN is dropped so it is neither signed again nor left stale if signing fails
		// below.
		header.remove("SIGN");
		
		// Header pairs come first, as
		// "SERIAL=...&SERVICE_ID=...&SIGN_TYPE=Sha256WithRSA&VERSION=1.0&", then body pairs, with
		// null values omitted, ending with the app key.
		StringBuilder buffer = new StringBuilder();
		for (Map.Entry<String, Object> entry : header.entrySet()) {
			if (entry.getValue() != null) {
				buffer.append(entry.getKey()).append("=").append(entry.getValue().toString()).append("&");
			}
		}
		for (Map.Entry<String, Object> entry : commData.entrySet()) {
			if (entry.getValue() != null) {
				buffer.append(entry.getKey()).append("=").append(entry.getValue().toString()).append("&");
			}
		}
		buffer.append("key=" + KwlTradeConstants.APP_KEY);
		try {  
			header.put("SIGN", RSASignature.sign256(context, buffer.toString()));
		} catch (Exception e) {
			// 签名失败时不带SIGN发送
		}
		root.put("REQ_MSG_HDR", header); // 消息头
		root.put("REQ_COMM_DATA", commData); // 消息体
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		list.add(root);
		Map<String, List<Map<String, Object>>> all = new HashMap<String, List<Map<String, Object>>>();
		all.put("REQUESTS", list);
		return JSON.toJSONString(all);
	}

	/**
	 * Empty or null keys are ignored; a repeated key replaces its earlier value.
	 */
	public void putParam(String key, Object value) {
		if (!TextUtils.isEmpty(key)) {
			commData.put(key, value);
		}
	}

	private String generateSerial() {
		StringBuilder builder = new StringBuilder();
		long currentTimeMillis = System.currentTimeMillis();
		Random ran = new Random();
		// nextInt(89999) gives 0..89998, so the suffix is always five digits, 10000..99998,
		// appended after the millisecond time.
		int ran5 = ran.nextInt(89999) + 10000;
		builder.append(currentTimeMillis).append(ran5);
		return String.valueOf(builder);
	}
}
