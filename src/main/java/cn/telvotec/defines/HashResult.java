/*
 * Receives a finished digest, trimmed to its real length by DeviceReader.hashFinal.
 */
package cn.telvotec.defines;

/** 摘要结果 */
public class HashResult {
	public byte[] data;
}
