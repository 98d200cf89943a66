/*
 * Out-parameter holding one flag, such as the activated answer from getLifeCycle.
 */
package cn.telvotec.defines;

/** 布尔结果 */
public class BoolResult {
	public boolean result;
}
