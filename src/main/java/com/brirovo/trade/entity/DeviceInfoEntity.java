/*
 * Plain bean holding the phone number, MAC address and device ID as strings. The setters store
 * values without checks, so callers must test for missing values themselves.
 */
package com.brirovo.trade.entity;

/**
 * 设备信息：手机号、MAC地址、设备号，打开交易页前三者都须有值
 */
public class DeviceInfoEntity {
	private String phone;
	private String macAddress;
	private String deviceId;

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getMacAddress() {
		return macAddress;
	}

	public void setMacAddress(String macAddress) {
		this.macAddress = macAddress;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
}
