/*
 * Receives the codes BlueToothReceiver posts and calls the matching IBluetoothEventListener
 * method, left for subclasses to implement, on the looper passed to the constructor. The four
 * device events are dropped when msg.obj is null. Discovery-finished needs no payload.
 */
package cn.telvotec.tools.bluetooth;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public abstract class BluetoothConnHandler extends Handler implements IBluetoothEventListener {
	
	public BluetoothConnHandler(Looper loop){
		super(loop);
	}
	
	@Override
	public void handleMessage(Message msg){

		switch (msg.what){
		case BluetoothMgr.MSG_CONNECTED:
			if(msg.obj != null)
				onConnected((BRResult)msg.obj);
			break;
			
		case BluetoothMgr.MSG_CONNECT_FAILED:
			if(msg.obj != null)
				onConnectFailed((BRResult)msg.obj);
			break;
			
		case BluetoothMgr.MSG_FOUND:
			if(msg.obj != null)
				onFound((BRResult)msg.obj);
			break;
			
		case BluetoothMgr.MSG_DISCONNECTED:
			if(msg.obj != null)
				onDisconnected((BRResult)msg.obj);
			break;
			
		case BluetoothMgr.MSG_DISCOVERY_FINISHED:
			onDiscoveryFinished();
			break;

		}
		
	}
	
	/**
	 * Discards queued events that have not yet been handled, so none of them reaches a listener
	 * afterwards.
	 */
	public void clearMsgs(){
		
		removeMessages(BluetoothMgr.MSG_FOUND);
		removeMessages(BluetoothMgr.MSG_CONNECTED);
		removeMessages(BluetoothMgr.MSG_CONNECT_FAILED);
		removeMessages(BluetoothMgr.MSG_DISCONNECTED);
		removeMessages(BluetoothMgr.MSG_DISCOVERY_FINISHED);
		
	}

}
