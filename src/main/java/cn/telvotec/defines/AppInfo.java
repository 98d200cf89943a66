/*
 * Filled by queryAppInfo with the raw FCP bytes and the tag 8A value, or 0 if that tag is absent.
 */
package cn.telvotec.defines;

/** 应用信息：主文件的控制参数（FCP）与生命周期 */
public class AppInfo {
	public byte[] fcp;
	public int lifeCycle;
}
