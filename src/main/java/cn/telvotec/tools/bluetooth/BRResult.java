/*
 * Pairs a classic Bluetooth device with the signal strength reported for its event.
 */
package cn.telvotec.tools.bluetooth;

import android.bluetooth.BluetoothDevice;

/** 经典蓝牙事件中的设备与信号强度 */
public class BRResult {
	public BluetoothDevice device;
	public int rssi;

	public BRResult(BluetoothDevice device, int rssi) {
		this.device = device;
		this.rssi = rssi;
	}
}
