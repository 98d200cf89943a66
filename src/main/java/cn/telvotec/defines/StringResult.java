/*
 * Out-parameter holding one string, such as the result of getCardBankNO.
 */
package cn.telvotec.defines;

/** 字符串结果 */
public class StringResult {
	public String data;
}
