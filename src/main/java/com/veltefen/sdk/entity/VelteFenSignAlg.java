/*
 * Mutable pair of a signature algorithm's name and numeric value with plain accessors; nothing
 * ties the two together, so callers must set both consistently.
 */
package com.veltefen.sdk.entity;

/**
 * 签名算法：名称与算法号（20 为 SHA1withRSA，21 为 SM3withSM2）
 */
public class VelteFenSignAlg {
	private String signAlgName;
	private int signAlgValue;

	public String getSignAlgName() {
		return signAlgName;
	}

	public void setSignAlgName(String signAlgName) {
		this.signAlgName = signAlgName;
	}

	public int getSignAlgValue() {
		return signAlgValue;
	}

	public void setSignAlgValue(int signAlgValue) {
		this.signAlgValue = signAlgValue;
	}
}
