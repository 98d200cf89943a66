/*
 * Holds the on/off switches and minimum client versions for the cloud strategy and stock diagnosis
 * features as a plain bean with getters and setters.
 */
package com.valleno.domain.dto.ad;

public class StrategySettingEntity{
	// 云策略是否开启
	private boolean strategy_open;
	// 是否开启从大盘进入个股
	private boolean stock_diagnosis_Open;
	// 云策略的最低版本
	private String strategy_minVersion = "";
	// 股市诊断的最低版本
	private String stock_diagnosis_minVersion = "";

	public boolean isStrategy_open() {
		return strategy_open;
	}

	public void setStrategy_open(boolean strategy_open) {
		this.strategy_open = strategy_open;
	}

	/**
	 * Both version strings start empty rather than null, so a read before any set returns an empty
	 * string; this class does no version comparison itself.
	 */
	public String getStrategy_minVersion() {
		return strategy_minVersion;
	}

	public void setStrategy_minVersion(String strategy_minVersion) {
		this.strategy_minVersion = strategy_minVersion;
	}

	public boolean isStock_diagnosis_Open() {
		return stock_diagnosis_Open;
	}

	public void setStock_diagnosis_Open(boolean stock_diagnosis_Open) {
		this.stock_diagnosis_Open = stock_diagnosis_Open;
	}

	public String getStock_diagnosis_minVersion() {
		return stock_diagnosis_minVersion;
	}

	public void setStock_diagnosis_minVersion(String stock_diagnosis_minVersion) {
		this.stock_diagnosis_minVersion = stock_diagnosis_minVersion;
	}

}
