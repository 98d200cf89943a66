/*
 * Scan results arrive one device per call until the scan finishes or fails.
 */
package cn.telvotec.tools.bluetooth.ble;

/** BLE扫描回调 */
public interface IScanListener {
	void onScanFound(BleResult device);

	void onScanFinished();

	void onScanFailed(int errorCode);
}
