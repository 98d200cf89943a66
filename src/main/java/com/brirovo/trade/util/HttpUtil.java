/*
 * Posts a JSON body as UTF-8 over HttpURLConnection and reports the outcome through CallBack.
 * Control stays on the calling thread: the request blocks until the reply is read or a timeout
 * expires, and onSuccess or onFail runs before post returns. A shared default timeout applies when
 * a call passes none.
 */
package com.brirovo.trade.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 交易网关的HTTP请求：同步POST一个JSON报文，结果交给回调（调用方在工作线程上调用）
 */
public class HttpUtil {

	public interface CallBack {
		void onSuccess(String response);

		void onFail(String errMessage);
	}

	/**
	 * Milliseconds, used for both the connect and the read timeout when post receives a timeout ≤
	 * 0; setTimeout changes it for all later calls.
	 */
	private static int sTimeout = 20000;

	public static void setTimeout(int timeout) {
		sTimeout = timeout;
	}

	public static void post(String url, int timeout, String body, CallBack callBack) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(timeout > 0 ? timeout : sTimeout);
			conn.setReadTimeout(timeout > 0 ? timeout : sTimeout);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			int code = conn.getResponseCode();
			// Any status other than 200 fails with text such as "HTTP 500", and no body is read.
			if (code != HttpURLConnection.HTTP_OK) {
				callBack.onFail("HTTP " + code);
				return;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0; ) {
				bytes.write(buf, 0, n);
			}
			in.close();
			// An empty body is passed on as null rather than as an empty string.
			callBack.onSuccess(bytes.size() == 0 ? null : bytes.toString("UTF-8"));
		} catch (Exception e) {
			// An exception with no message gives the text "null".
			callBack.onFail(String.valueOf(e.getMessage()));
		} finally {
			if (conn != null) {
				// The connection is closed on every path, including when a callback throws.
				conn.disconnect();
			}
		}
	}
}
