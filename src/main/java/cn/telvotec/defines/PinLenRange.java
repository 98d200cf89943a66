/*
 * Inclusive bounds on PIN length; setPinLenRange accepts only 1 ≤ min ≤ max ≤ 14.
 */
package cn.telvotec.defines;

/** 口令长度范围 */
public class PinLenRange {
	public int minLen;
	public int maxLen;
}
