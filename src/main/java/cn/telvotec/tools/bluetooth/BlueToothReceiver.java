/*
 * Turns Bluetooth system broadcasts for a found device, an ACL link coming up or going down, and
 * the end of classic discovery into Handler messages that use BluetoothMgr's MSG_* codes. The
 * device and signal strength travel in a BRResult. BluetoothMgr.regBluetoothReceiver creates and
 * registers it with the handler that receives these messages.
 */
package cn.telvotec.tools.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

public class BlueToothReceiver extends BroadcastReceiver {
	
	private static final String TAG = BlueToothReceiver.class.getName();
	
	private Handler handler = null;
	
	public BlueToothReceiver(Handler h) {
		this.handler = h;
	}
	
	@Override
	public void onReceive(Context ctx, Intent intent) {
		String action = intent.getAction();
		if (BluetoothDevice.ACTION_FOUND.equals(action)) {
			// 1.发现“蓝牙设备”
			BluetoothDevice bluetoothDevice = intent
					.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE); // 获取蓝牙（硬件）设备
			// When the broadcast carries no RSSI extra, the value defaults to 0.
			short rssi = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, (short) 0);

			Message msgFound = handler.obtainMessage(BluetoothMgr.MSG_FOUND, new BRResult(bluetoothDevice,rssi));
			msgFound.sendToTarget();
		} else if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
			// 2.完成“连接设备”
			BluetoothDevice bluetoothDevice = intent
					.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
			
			// Link events have no signal value here, so BRResult gets 0 as its RSSI.
			Message msgConnedted = handler.obtainMessage(BluetoothMgr.MSG_CONNECTED, new BRResult(bluetoothDevice,0));
			msgConnedted.sendToTarget();
			
			
		} else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
			BluetoothDevice bluetoothDevice = intent
					.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
			Message msgDisconnected = handler.obtainMessage(BluetoothMgr.MSG_DISCONNECTED, new BRResult(bluetoothDevice,0));
			msgDisconnected.sendToTarget();
			
		} else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
			// Posted with a null obj, which BluetoothConnHandler accepts for this code only.
			Message msgFinished = handler.obtainMessage(BluetoothMgr.MSG_DISCOVERY_FINISHED);
			msgFinished.sendToTarget();
		}

	}
}
