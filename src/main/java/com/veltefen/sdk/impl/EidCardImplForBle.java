/*
 * Manages finding and connecting a BLE card reader through one shared singleton. newInstance
 * stores the context and Bluetooth manager and creates the DcCardReader only once; later calls
 * keep that reader. Typical use is scanBleReader, then getBleList, then connectBleDevice with an
 * index into that list, after which getDcCardReader returns the connected reader.
 */
package com.veltefen.sdk.impl;

import android.content.Context;
import android.content.pm.PackageManager;

import cn.telvotec.tools.bluetooth.BluetoothMgr;
import cn.telvotec.tools.bluetooth.ble.BleResult;
import cn.telvotec.tools.bluetooth.ble.IScanListener;

import com.decard.ble.cardreader.DcCardReader;
import com.veltefen.sdk.EidCardBlueTooth;
import com.veltefen.sdk.EidCardException;

import java.util.List;

public class EidCardImplForBle implements EidCardBlueTooth {

	private static EidCardImplForBle instance = new EidCardImplForBle();
	private static Context context;
	private static DcCardReader dcCardReader = null;
	private static BluetoothMgr bluetoothMgr = null;

	EidCardImplForBle() {
	}

	/**
	 * 获取实例
	 * 
	 * @param mContext
	 */
	public static EidCardBlueTooth newInstance(Context mContext) {
		context = mContext;
		bluetoothMgr = BluetoothMgr.getInstance(context);
		// Created only on the first call, so a later context does not replace the reader that
		// already exists.
		if (null == dcCardReader) {
			dcCardReader = new DcCardReader(context);
		}
		return instance;
	}
	
	/**
	 * 获取蓝牙管理对象
	 */
	public BluetoothMgr getBluetoothMgr() {
		return bluetoothMgr;
	}

	/**
	 * isEnabled
	 */
	@Override
	public boolean isEnabled() {
		return bluetoothMgr.isEnabled();
	}

	/**
	 * 是否已连接
	 */
	@Override
	public boolean isConnected() {
		if (null == dcCardReader) {
			return false;
		}
		// 2 is the connected state, the same value that DcReader checks.
		if (2 == dcCardReader.getConnectState()) {
			return true;
		}
		return false;
	}

	/**
	 * 选择设备连接
	 * 
	 * @param index
	 * @throws EidCardException
	 */
	@Override
	public void connectBleDevice(int index) throws EidCardException {
		bluetoothMgr.stopScan();
		BleResult ble = bluetoothMgr.findOne(index);
		if (!dcCardReader.init()) {
			throw new EidCardException(600, "");
		}
		// connect returns 77 on success here; an init failure gives 600, and any other connect
		// result gives 601.
		if (77 != dcCardReader.connect(ble.device.getAddress())) {
			throw new EidCardException(601, "");
		}
	}

	/**
	 * 获取搜寻到的设备列表
	 */
	@Override
	public List<BleResult> getBleList() {
		return bluetoothMgr.getDevList();
	}

	@Override
	public DcCardReader getDcCardReader() {
		return dcCardReader;
	}

	@Override
	public void doBleDisconnect() {
		if (dcCardReader != null) {
			dcCardReader.disconnect();
		}
	}

	/**
	 * 检测BLE功能是否可用
	 * 
	 * @param mContext
	 */
	public static boolean isSupportBLE(Context mContext) {
		// Checks only the platform feature, not whether Bluetooth is switched on; isEnabled covers
		// that.
		return mContext.getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_BLUETOOTH_LE);
	}

	/**
	 * scan devices for some milliseconds
	 * 
	 * @param timeoutMillis
	 * @param listener
	 */
	@Override
	public void scanBleReader(long timeoutMillis, IScanListener listener) {
		// Each scan starts from an empty device list, so indexes refer only to devices found by
		// this scan.
		clearAllDevices();
		bluetoothMgr.startScan(timeoutMillis, listener);
	}

	/**
	 * clear all cached devices
	 */
	@Override
	public void clearAllDevices() {
		bluetoothMgr.clearAllDevices();
	}

	/**
	 * add one device
	 * 
	 * @param bleResult
	 */
	@Override
	public void addOne(BleResult bleResult) {
		bluetoothMgr.addOne(bleResult);
	}

	/**
	 * 设备列表是否为空
	 */
	@Override
	public boolean isDevListEmpty() {
		return bluetoothMgr.isDevListEmpty();
	}

	/**
	 * 停止扫描
	 */
	@Override
	public void stopScan() {
		bluetoothMgr.stopScan();
	}
}
