package com.veltefen.sdk;

import com.veltefen.sdk.entity.VelteFenSignAlg;

import java.util.List;

/**
 * Card operations shared by the NFC and Bluetooth implementations. Failures surface as
 * EidCardException codes, e.g. 400 for a wrong PIN, 401 for a locked PIN and 500 for a failed card
 * operation.
 */
public interface EidCard {
	
	
	/**
	 * 是否是E联卡
	 */
	public boolean isEidCard();
	/**
	 * 是否是激活卡片
	 */
	public boolean isActivated();
	/**
	 * 获取发卡机构信息
	 */
	public String getIssuerOrg() throws EidCardException;
	/**
	 * 成功返回一个JSON字符串{"eid_issuer":"","eid_sn":"","eid_issuer_sn":""}
	 */
	public String getEidCertId() throws EidCardException;
	
	/**
	 * e联载体ID（e联卡ID）
	 */
	public String getCarrierId();

	
	/**
	 * 获取重试次数
	 */
	public String getPinNum();
	
	/**
	 * 验证PIN
	 * @param pin
	 */
	public void verifyPIN(String pin) throws EidCardException;
	
	/**
	 * 签名
	 * @param pin
	 * @param srcBytes
	 * @param algValue
	 * @throws EidCardException
	 * @return 原文签名后的值
	 */
	public byte[] sign(String pin, byte[] srcBytes, int algValue) throws EidCardException;
	/**
	 * 是否为金融IC卡（借记卡）
	 * @throws EidCardException
	 */
	public boolean isFinancialICCard() throws EidCardException;

	/**
	 * 获取卡号
	 * @throws EidCardException
	 */
	public String getCarrierNumber()throws EidCardException;
	
	/**
	 * 获取E联载体id十位
	 * @throws EidCardException
	 */
	public String getCarrierIdTen() throws EidCardException;
	
	/**
	 * MAC
	 * @param srcBytes
	 * @throws EidCardException
	 */
	public byte[] mac(byte[] srcBytes, int algValue) throws EidCardException;
	/**
	 * 获取eID卡支持的签名算法列表
	 * @throws EidCardException
	 */
	public List<VelteFenSignAlg> getSignList() throws EidCardException;
}
