/*
 * Holds one scan hit: the device, its signal strength and the raw advertisement bytes, all stored
 * as given.
 */
package cn.telvotec.tools.bluetooth.ble;

import android.bluetooth.BluetoothDevice;

/** BLE扫描到的一台设备：设备、信号强度、广播数据 */
public class BleResult {
	public BluetoothDevice device;
	public int rssi;
	public byte[] scanRecord;

	public BleResult(BluetoothDevice device, int rssi, byte[] scanRecord) {
		this.device = device;
		this.rssi = rssi;
		this.scanRecord = scanRecord;
	}
}
