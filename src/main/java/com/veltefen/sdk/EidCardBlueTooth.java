/*
 * Contract for a Bluetooth card reader: enabled and connected queries, scanning with a timeout and
 * a listener, and a device list that can be read, cleared, added to and tested for emptiness. It
 * also covers connecting by an int index and disconnecting. connectBleDevice is the only member
 * declared to throw EidCardException.
 */
package com.veltefen.sdk;

import cn.telvotec.tools.bluetooth.ble.BleResult;
import cn.telvotec.tools.bluetooth.ble.IScanListener;

import com.decard.ble.cardreader.DcCardReader;

import java.util.List;

/**
 * 蓝牙读卡器：扫描、连接、断开
 */
public interface EidCardBlueTooth {
	boolean isEnabled();

	boolean isConnected();

	void connectBleDevice(int index) throws EidCardException;

	List<BleResult> getBleList();

	DcCardReader getDcCardReader();

	void doBleDisconnect();

	void scanBleReader(long timeoutMillis, IScanListener listener);

	void clearAllDevices();

	void addOne(BleResult bleResult);

	boolean isDevListEmpty();

	void stopScan();
}
