/*
 * Filled by CardCore.queryAbility with the raw GET DATA replies for tags 42 and 45.
 */
package cn.telvotec.defines;

/** 卡片公共信息：发卡机构、载体号 */
public class AbilityInfo {
	public byte[] issuerOrg;
	public byte[] idCarrier;
}
