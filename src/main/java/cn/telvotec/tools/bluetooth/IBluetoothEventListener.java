/*
 * Each device event carries a BRResult; the end of discovery carries no device.
 */
package cn.telvotec.tools.bluetooth;

/** 经典蓝牙事件回调（由 BluetoothConnHandler 在其线程上调用） */
public interface IBluetoothEventListener {
	void onFound(BRResult result);

	void onConnected(BRResult result);

	void onConnectFailed(BRResult result);

	void onDisconnected(BRResult result);

	void onDiscoveryFinished();
}
