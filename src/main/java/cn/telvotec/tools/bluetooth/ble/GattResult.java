/*
 * Pairs a GATT connection with the characteristic that one event concerns, both stored as given.
 */
package cn.telvotec.tools.bluetooth.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

/** GATT事件：连接与特征值 */
public class GattResult {
	public BluetoothGatt gatt;
	public BluetoothGattCharacteristic characteristic;

	public GattResult(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
		this.gatt = gatt;
		this.characteristic = characteristic;
	}
}
