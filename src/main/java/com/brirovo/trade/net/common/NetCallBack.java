package com.brirovo.trade.net.common;

/**
 * 
 *
 * 文件名称：NetCallBack.java
 */
public interface NetCallBack {
	/**
	 * 网络请求成功后的回调
	 * @param header 返回实体中的报文头
	 * @param result 返回实体中的报文体
	 */
	void onSuccess(String header, Result result);
	
	/**
	 * 任何失败的结果
	 * @param errorType 错误类型
	 * @param message 异常信息
	 * @param result 有可能返回的信息(超时等情况下为null)
	 */
	void onFailure(String errorType, String message, String result);
}
