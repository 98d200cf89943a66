/*
 * Callbacks for one GATT link: connection changes, service discovery, characteristic reads and
 * notifications, each with the BluetoothGatt it came from, plus errors given as a code and a
 * message.
 */
package cn.telvotec.tools.bluetooth.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

/** GATT通信回调 */
public interface ICommListener {
	void onConnected(BluetoothGatt gatt);

	void onDisconnected(BluetoothGatt gatt);

	void onServicesDiscovered(BluetoothGatt gatt);

	void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic);

	void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic);

	void onError(int code, String message);
}
