/*
 * Receives a signature of key-length bytes from DeviceReader.signFinal.
 */
package cn.telvotec.defines;

/** 签名结果 */
public class SignResult {
	public byte[] data;
}
