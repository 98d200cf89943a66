/*
 * Mutable holder through which card and reader calls hand back byte arrays.
 */
package cn.telvotec.defines;

/** 字节结果 */
public class ByteResult {
	public byte[] data;
}
