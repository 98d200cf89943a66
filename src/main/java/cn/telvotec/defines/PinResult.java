/*
 * Filled from status words by CardCore.pinStatus with the lock flag and the remaining tries.
 */
package cn.telvotec.defines;

/** 口令校验结果：是否锁定、剩余重试次数 */
public class PinResult {
	public boolean isLock;
	public int retryNum;
}
