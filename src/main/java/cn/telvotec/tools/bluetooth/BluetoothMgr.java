/*
 * Singleton over Android Bluetooth: classic discovery through a broadcast receiver, timed BLE
 * scanning that picks its API by SDK level, one GATT connection, and a list of scanned devices
 * kept unique by MAC. Scan and GATT callbacks do no listener work themselves. They post Messages
 * to a static EventHandler, and its dispatchEvent calls IScanListener or ICommListener on that
 * handler's looper thread. The flags scanStopped and connected, plus gatt and lastConnectedMac,
 * are shared between those handler calls and the public methods. Typical order: getInstance,
 * startScan, then stopScan or the timeout, connect, GATT reads, writes and notifications,
 * disconnect, release.
 */
package cn.telvotec.tools.bluetooth;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import cn.telvotec.tools.bluetooth.ble.BleResult;
import cn.telvotec.tools.bluetooth.ble.GattResult;
import cn.telvotec.tools.bluetooth.ble.ICommListener;
import cn.telvotec.tools.bluetooth.ble.IScanListener;

import java.util.ArrayList;
import java.util.List;

/**
 *  Notification:
 *  <uses-permission android:name="android.permission.BLUETOOTH" />
 *  <uses-permission android:name="android.permission.BLUETOOTH_ADMIN" />
 */
@SuppressLint("InlinedApi")
public class BluetoothMgr {
	private static final String TAG = BluetoothMgr.class.getName();
	
	/**
	 * Created by the first getInstance call. Later calls return it unchanged and ignore their
	 * Context.
	 */
	private static BluetoothMgr instance = null;
	
	/**
	 * Assigned in the constructor and used by every scan and GATT callback and by startScan's stop
	 * timer, so all listener calls run on this handler's looper thread.
	 */
	private static Handler handler = null;
	
	/**
	 * Codes 0x01 to 0x05 are the ones BlueToothReceiver posts and BluetoothConnHandler switches
	 * on, through the handler given to regBluetoothReceiver.
	 */
	public static final int MSG_FOUND = 0x01;
	public static final int MSG_CONNECTED = 0x02;
	public static final int MSG_CONNECT_FAILED = 0x03;
	public static final int MSG_DISCONNECTED = 0x04;
	public static final int MSG_DISCOVERY_FINISHED = 0x05;
	
	/**
	 * These codes reuse numbers from the block above. dispatchEvent switches on the values 1
	 * through 9 drawn from both blocks, and those values must stay pairwise distinct because Java
	 * rejects duplicate case labels.
	 */
	public static final int MSG_ON_CONNECTED = 0x04;
	public static final int MSG_ON_DISCONNECTED = 0x05;
	private static final int MSG_ON_SERVICES_DISCOVERED = 0x06;
	private static final int MSG_ON_CHARACTERISTIC_READ = 0x07;
	private static final int MSG_ON_CHARACTERISTIC_CHANGED = 0x08;
	private static final int MSG_ON_ERROR = 0x09;

	private static final int MSG_SCAN_FINISHED = 0x02;

	public static final int MSG_SCAN_FAILED = 0x03;

	/**
	 * These two are startScan return values, not message codes: 3 when Bluetooth is off, 0 once a
	 * scan has been requested.
	 */
	public static final int MSG_BLUETOOTH_IS_OFF = 3;

	public static final int MSG_SCAN_SUCCESS = 0;
	
	/**
	 * Filled by addOne and kept unique by MAC, compared ignoring case. getDevList hands out this
	 * same list object.
	 */
	private List<BleResult> devices = new ArrayList<BleResult>();
	
	private BluetoothAdapter adapter = null;
	private BroadcastReceiver receiver = null;
	
	private Context context;
	
	private BluetoothGatt gatt;
	
	/**
	 * connect compares this value ignoring case to decide whether the existing gatt can be reused
	 * through gatt.connect().
	 */
	private String lastConnectedMac = null;
	
	/**
	 * connected is set by GATT state messages in dispatchEvent and cleared by disconnect.
	 * scanStopped is set by stopScan and cleared when a scan starts. While scanStopped is true,
	 * dispatchEvent drops scan results, finish events and failures.
	 */
	private boolean connected = false;
	private boolean scanStopped = false;
	
	private IScanListener scanListener = null;
	private ICommListener commListener = null;
	
	private BluetoothLeScanner leScanner = null;
	/**
	 * Held as Object and cast to ScanCallback wherever it is used. It is built on the first API
	 * 21+ scan and then reused, so stopScan always stops the callback that startScan registered.
	 */
	private Object scanCallback = null;
	/**
	 * The delayed stop posted by startScan; stopScan removes it so it cannot fire later.
	 */
	private Runnable scanStopRunnable = null;

	public static String getVersion(){
		return "1.0.0";
	};
	
	private BluetoothMgr() {
		
	}

	/**
	 * API 17 and lower take the default adapter; newer levels get it from BluetoothManager. The LE
	 * scanner is fetched only from API 21 on, and startScan fetches it again for each scan.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
	private BluetoothMgr(Context ctx){
		context = ctx;
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			adapter = BluetoothAdapter.getDefaultAdapter();		
		}else {
			BluetoothManager btManager = (BluetoothManager) ctx.getApplicationContext().getSystemService(Context.BLUETOOTH_SERVICE);
	        adapter = btManager.getAdapter();
	        
	        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
	        	leScanner = adapter.getBluetoothLeScanner();
		}
        
        // The handler is bound to the calling thread's looper when that thread has one, otherwise
        // to the main looper. Listener callbacks then run on that thread.
        Looper loop = Looper.myLooper();
        if (loop != null) {
         handler = new EventHandler(this,loop);
         } else {
      	   loop = Looper.getMainLooper();
      	   if (loop != null) {
      	      handler = new EventHandler(this,loop);
      	   }
     	}

	}
	
	@SuppressLint("InlinedApi")
	public static boolean isSupportedBLE(Context ctx){
		PackageManager pm = ctx.getPackageManager();
		return pm.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
	}

    /**
     * Runs on the handler's thread for each message this class posts. Scan events pass only while
     * scanStopped is false, so results already queued when stopScan runs are dropped. connected is
     * updated before the listener is called, so isConnected is already current inside onConnected.
     */
    final void dispatchEvent(Message msg){
    	
    	switch (msg.what){
    	case BluetoothMgr.MSG_FOUND:
    		BleResult scannedDevice = (BleResult)msg.obj;
    		if(scanListener != null && !scanStopped)
    			scanListener.onScanFound(scannedDevice);
    		break;
	    	
    	case BluetoothMgr.MSG_SCAN_FINISHED:
    		if(scanListener != null && !scanStopped)
    			scanListener.onScanFinished();
    		break;
    		
    	case BluetoothMgr.MSG_SCAN_FAILED:
    		if(scanListener != null && !scanStopped)
    			scanListener.onScanFailed(msg.arg1);
    		break;

    	case BluetoothMgr.MSG_ON_CONNECTED:
    		connected = true;
    		GattResult result = (GattResult)msg.obj;
    		if(commListener != null)
    			commListener.onConnected(result.gatt);
    		break;
    		
    	case BluetoothMgr.MSG_ON_DISCONNECTED:
    		connected = false;
    		result = (GattResult)msg.obj;
    		if(commListener != null)
    			commListener.onDisconnected(result.gatt);
    		break;

    	case BluetoothMgr.MSG_ON_SERVICES_DISCOVERED:
    		result = (GattResult)msg.obj;
    		if(commListener != null)
    			commListener.onServicesDiscovered(result.gatt);
    		break;
    		
    	case BluetoothMgr.MSG_ON_CHARACTERISTIC_READ:
    		result = (GattResult)msg.obj;
    		if(commListener != null)
    			commListener.onCharacteristicRead(result.gatt, result.characteristic);
    		break;
    	case BluetoothMgr.MSG_ON_CHARACTERISTIC_CHANGED:
    		result = (GattResult)msg.obj;
    		if(commListener != null)
    			commListener.onCharacteristicChanged(result.gatt, result.characteristic);
    		break;
    		
    	case BluetoothMgr.MSG_ON_ERROR:
    		// Error codes posted by this class: 0 Bluetooth off, 1 empty or malformed address, 2
    		// reconnect refused, 3 service discovery status, 4 characteristic read status.
    		ErrorInfo error = (ErrorInfo)msg.obj;
    		if(commListener != null && error != null)
    			commListener.onError(error.code, error.message);
    		break;
    		
    	default:
    		break;	
    	}
	 }

	/**
	 * Each method only wraps its arguments in a GattResult or ErrorInfo and posts them to handler.
	 * commListener therefore runs on the handler's looper, not on the thread the system calls back
	 * on.
	 */
	final private BluetoothGattCallback gattCallback = new BluetoothGattCallback() {

		@SuppressLint("NewApi")
		@Override
		public final void onConnectionStateChange(BluetoothGatt gatt,int status,int newState){
			 // Only the connected and disconnected states are forwarded; intermediate states post
			 // nothing.
			 if (newState == BluetoothProfile.STATE_CONNECTED) {
				
				 Message msgConnect = handler.obtainMessage(BluetoothMgr.MSG_ON_CONNECTED, new GattResult(gatt,null));
				 handler.sendMessage(msgConnect);
				 
				 // Discovery starts on the stored gatt field, which connect assigns before the
				 // link is up. Because MSG_ON_CONNECTED is queued before discovery begins and its
				 // result is posted later to the same queue, onConnected always reaches the
				 // listener before onServicesDiscovered.
				 if(BluetoothMgr.this.gatt != null)
					 BluetoothMgr.this.gatt.discoverServices();
				
		     } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
		    	 Message msgDisconnect = handler.obtainMessage(BluetoothMgr.MSG_ON_DISCONNECTED, new GattResult(gatt,null));
		    	 handler.sendMessage(msgDisconnect);
		     }
		}

		@SuppressLint("NewApi")
		@Override
		public final void onServicesDiscovered(BluetoothGatt gatt,int status){
			// Any other status becomes error code 3 with the status in the text; for example,
			// status 133 gives "onServicesDiscovered - status = 133".
			if (status == BluetoothGatt.GATT_SUCCESS) {
	        	 
	        	 Message msgDissvd = handler.obtainMessage(BluetoothMgr.MSG_ON_SERVICES_DISCOVERED,
	        			 new GattResult(gatt, null));
	        	 handler.sendMessage(msgDissvd);
	        	 
	         } else {
	             Log.w(TAG, "onServicesDiscovered - status = " + status);
	             Message msgError = handler.obtainMessage(BluetoothMgr.MSG_ON_ERROR,new ErrorInfo(3,"onServicesDiscovered - status = " + status));
	             handler.sendMessage(msgError);
	         }
		}

		@SuppressLint("NewApi")
		@Override
		public final void onCharacteristicChanged(BluetoothGatt gatt,
				BluetoothGattCharacteristic characteristic) {
			// Forwarded without a status check. It fires for characteristics whose notifications
			// were turned on with setCharacteristicNotification.
			Message msgChanged = handler.obtainMessage(BluetoothMgr.MSG_ON_CHARACTERISTIC_CHANGED,
       			 new GattResult(gatt, characteristic));
       	        handler.sendMessage(msgChanged);
		}

		@SuppressLint("NewApi")
		@Override
		public final void onCharacteristicRead(BluetoothGatt gatt,
				BluetoothGattCharacteristic characteristic, int status) {
			// A failed read is reported as error code 4, not as a read event with stale data.
			if (status == BluetoothGatt.GATT_SUCCESS) {
				Message msgRead = handler.obtainMessage(BluetoothMgr.MSG_ON_CHARACTERISTIC_READ,
		   			 new GattResult(gatt, characteristic));
		   	        handler.sendMessage(msgRead);
		     } else {
		         Log.e(TAG, "onCharacteristicRead - status = " + status);
		         Message msgError = handler.obtainMessage(BluetoothMgr.MSG_ON_ERROR,
		        		 new ErrorInfo(4,"onCharacteristicRead - status = " + status));
		         handler.sendMessage(msgError);
		     }
		}
	};
	
	/**
	 * Scan callback used below API 21. Each advertisement becomes a BleResult holding the raw scan
	 * record and is posted as MSG_FOUND.
	 */
	@SuppressLint("NewApi")
	private android.bluetooth.BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {

    	@Override
        public final void onLeScan(BluetoothDevice device, int rssi,byte[] scanRecord) {
    		 if (BluetoothMgr.handler != null) {
    			 Message msgFound = BluetoothMgr.handler.obtainMessage(BluetoothMgr.MSG_FOUND, new BleResult(device,rssi,scanRecord));
    			 
    			 BluetoothMgr.handler.sendMessage(msgFound);
    		 }
        }
    };
	
	public BluetoothAdapter getAdapter(){
		return this.adapter;
	}
	
	/**
	 * Each call builds a new receiver and replaces the stored one, so unregBluetoothReceiver
	 * unregisters only the latest. Events go to h, not to this class's handler.
	 */
	public void regBluetoothReceiver(Handler h){
		receiver = new BlueToothReceiver(h);
		IntentFilter intentFilter = new IntentFilter();
		 intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
		 intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
		 intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
		 intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);

		 context.registerReceiver(receiver, intentFilter);
	}
	
	public void unregBluetoothReceiver(){
		if(receiver != null)
			context.unregisterReceiver(receiver);
	}
    
    public boolean isSupportBLE(){
    	PackageManager pm = this.context.getPackageManager();
    	return pm.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }
    
    
    /**
     * Most operations below return early or post an error on this check, so they do nothing while
     * Bluetooth is off.
     */
    public boolean isEnabled(){
    	return this.adapter.isEnabled();
    }

    /**
     * The first call fixes the Context and, through the constructor, the looper that delivers
     * events, so it should run on the thread meant to receive listener calls.
     */
    public static BluetoothMgr getInstance(Context ctx){
    	if(instance == null)
    		instance = new BluetoothMgr(ctx);
    	return instance;
    }

    
    /**
     * A discovery that is already running is cancelled first, so this restarts it. Results come as
     * broadcasts through the receiver from regBluetoothReceiver, not through dispatchEvent.
     * Returns false when Bluetooth is off or the adapter refuses.
     */
    public boolean startDiscovery() {
        if (!isEnabled()) {
            return false;
        }
        // 如果蓝牙正处于搜索过程
        if (adapter.isDiscovering()) {
        	adapter.cancelDiscovery();
        }
        // 启动蓝牙设备搜索的过程
        return adapter.startDiscovery();

    }

  /**
   * Allowed range for startScan's period, in milliseconds.
   */
  public class ScanPeriod{
	  public static final long SP_MIN = 10000;
	  public static final long SP_MAX = 20000;
  }
    
    /**
     * Scan for BLE devices.
     * @param period timeout measured in ms 
     */
   @SuppressLint("NewApi")
   public long startScan(long period, final IScanListener listener){
       // Returns a status code instead of throwing; scan outcomes arrive only through the
       // listener.
       if (!isEnabled())
    	   return MSG_BLUETOOTH_IS_OFF;
       // Out-of-range values fall back to the minimum, not to the nearest bound: 5000 becomes
       // 10000, 30000 becomes 10000, and 15000 stays.
       if(period < ScanPeriod.SP_MIN || period > ScanPeriod.SP_MAX)
    	   period = ScanPeriod.SP_MIN;
	   Log.d(TAG,"stop scan...after " + period + "ms");
        
	   // Below API 21 the adapter's LE scan is used. The timer stops it with the same
	   // leScanCallback and then posts MSG_SCAN_FINISHED.
	   if(Build.VERSION.SDK_INT < 21){
			 scanListener = listener;
			 final BluetoothMgr mgr = this;
			 scanStopRunnable = new Runnable() {
	             @SuppressLint("NewApi")
				@Override
	             public final void run() {
	            	 
	                 mgr.adapter.stopLeScan(leScanCallback);
	                 if(handler != null){
	                 	handler.sendEmptyMessage(BluetoothMgr.MSG_SCAN_FINISHED);
	                 }
	             }
	         };
			 handler.postDelayed(scanStopRunnable, period);
        	// Cleared so dispatchEvent forwards this scan's results, even after an earlier
        	// stopScan.
        	scanStopped = false;
        	Log.d(TAG,"startLeScan...");
            this.adapter.startLeScan(this.leScanCallback);

	   }else {
		   // Built only once, so the same object is passed to startScan and stopScan on every
		   // scan.
		   if(scanCallback == null){
			   scanCallback = new ScanCallback(){
				   @Override
				   @SuppressLint("NewApi")
				   public final void onScanResult(int callbackType, ScanResult result) {
				    	super.onScanResult(callbackType, result);
						 if (handler != null) {
							 Message msgFound = handler.obtainMessage(BluetoothMgr.MSG_FOUND,
									 new BleResult(result.getDevice(), result.getRssi(),result.getScanRecord().getBytes()));
							 
							 handler.sendMessage(msgFound);
						 }
						 
				   }
				   @Override
				   @SuppressLint("NewApi")
				   public final void onBatchScanResults(List<ScanResult> results) {
						 super.onBatchScanResults(results);
				   }
					        	
				   @Override
				   @SuppressLint("NewApi")
				   public final void onScanFailed(int errorCode) {
						 super.onScanFailed(errorCode);
						 if(handler != null){
							 // The error code travels in arg1 and reaches
							 // IScanListener.onScanFailed.
							 Message msgError = handler.obtainMessage(BluetoothMgr.MSG_SCAN_FAILED, errorCode,0);
							 handler.sendMessage(msgError);
						 }
				   }
			   };
		   }
		   
		   scanListener = listener;
		   final BluetoothMgr mgr = this;
		   // Fetched again for each scan, and the timer and stopScan read it from the field.
		   leScanner = adapter.getBluetoothLeScanner();
		   scanStopRunnable = new Runnable() {
				   @Override
			       @SuppressLint("NewApi")
				   public final void run() {
						 mgr.leScanner.stopScan((ScanCallback)scanCallback);
						  if(handler != null)
					      	handler.sendEmptyMessage(BluetoothMgr.MSG_SCAN_FINISHED);
				   }
			   };
		   handler.postDelayed(scanStopRunnable, period);
		   
		   scanStopped = false;
		   Log.d(TAG,"startScan...");
		   leScanner.startScan((ScanCallback)scanCallback);

     	  
      }  
      // Only says that a scan was requested.
      return MSG_SCAN_SUCCESS;
  }
   
   @SuppressLint("NewApi")
   public void stopScan(){
	   // Set before stopping so results still queued on the handler are discarded. The pending
	   // stop timer is removed as well.
	   scanStopped = true;
	   if(scanStopRunnable != null)
		   handler.removeCallbacks(scanStopRunnable);
	   Log.d(TAG,"stopScan...");
       // Each branch stops with the same callback object that the matching startScan branch
       // registered.
       if(Build.VERSION.SDK_INT < 21)
       	this.adapter.stopLeScan(this.leScanCallback);
	   else
		   this.leScanner.stopScan((ScanCallback)scanCallback);
   }
   
    public boolean cancelDiscovery(){
    	if(!isEnabled())
    		return false;
    	return adapter.cancelDiscovery();
    }
    
    public boolean isDiscovering(){
    	if(!isEnabled())
    		return false;
    	return adapter.isDiscovering();
    }
    
    /**
     * Reports false while Bluetooth is off, whatever the flag holds.
     */
    public boolean isConnected(){
    	if(!isEnabled())
    		return false;
    	return connected;
    }

    /**
     * Asynchronous. Problems found here are posted as MSG_ON_ERROR rather than returned, and the
     * connection outcome arrives later through gattCallback and dispatchEvent.
     */
    @SuppressLint("NewApi")
	public void connect(String address, ICommListener listener){
    	
    	if (!isEnabled()) {
            Message msgError = handler.obtainMessage(BluetoothMgr.MSG_ON_ERROR,new ErrorInfo(0,""));
            handler.sendMessage(msgError);
            return;
        }
        
        if (address == null || address.length() == 0 || !isMACValid(address)) {
            Message msgError = handler.obtainMessage(BluetoothMgr.MSG_ON_ERROR,new ErrorInfo(1,""));
            handler.sendMessage(msgError);
            
            return;
        }
        
        // The listener is replaced only after both checks pass.
        this.commListener = listener;

        // Previously connected device.  Try to reconnect.
        if (lastConnectedMac !=null && address.equalsIgnoreCase(lastConnectedMac) 
        		&& gatt != null) {
        	if(gatt.connect()){
                setLastConnectedDeviceMac(address);
        	}else {
        		// Code 2 carries the address as its message.
        		Message msgError = handler.obtainMessage(BluetoothMgr.MSG_ON_ERROR,new ErrorInfo(2,address));
                handler.sendMessage(msgError);
        	}
            return;
        }
        
        // For a new address, any previous gatt is closed before a new one opens with autoConnect
        // false, so at most one GATT object stays open.
        BluetoothDevice device = adapter.getRemoteDevice(address);
        if (gatt != null)
            gatt.close();
        gatt = device.connectGatt(context, false, gattCallback);
        // Recorded when the attempt starts, not when it succeeds.
        setLastConnectedDeviceMac(address);
        
    }
        
    /**
     * Clears connected at once instead of waiting for MSG_ON_DISCONNECTED, and resets scanStopped.
     * It keeps gatt and lastConnectedMac, so a later connect to the same MAC goes through
     * gatt.connect().
     */
    public void disconnect(){
    	if (!isEnabled())
            return;
    	
    	this.connected = false;
    	this.scanStopped = false;
        if (gatt != null)
            gatt.disconnect();
    }
        
    /**
     * Order: disconnect, then close gatt and set it to null so the next connect builds a fresh
     * one, then stop any scan, drop queued messages and cancel discovery.
     */
    @SuppressLint("NewApi")
	public void release(){
    	disconnect();
		if (gatt != null) {
            gatt.close();
            gatt = null;
        }
		
		// stopScan runs only if some scan has been started and Bluetooth is on.
		if(scanStopRunnable != null && isEnabled())
			stopScan();
		// A null token removes all queued events and any pending scan timer, so nothing already
		// queued reaches a listener.
		if(handler != null)
			handler.removeCallbacksAndMessages(null);
		
		if(adapter != null)
			adapter.cancelDiscovery();
    }
    
    /**
     * Check if a MAC address is valid.
     *
     * @param address the MAC address to be checked.
     * @return true  if the input parameter is a valid MAC address.
     */
    public boolean isMACValid(String address) {
        return BluetoothAdapter.checkBluetoothAddress(address);
    }
    
    /**
     * Adds only non-null results with a valid MAC that are not already listed. Duplicates are
     * matched ignoring case.
     */
    public void addOne(BleResult device) {
    	if(device != null && device.device != null 
    			&& isMACValid(device.device.getAddress()) && !isExist(device).code)
    		devices.add(device);
    }
    
     /**
      * An inner non-static class, so each instance needs a BluetoothMgr. location is meaningful
      * only when code is true.
      */
     public class BoolResult{ 
    	 public boolean code = false; 
    	 public int location = 0;
    	 public BoolResult(boolean b, int l){ 
    		 code = b; 
    		 location = l; 
    	 }
     } 

    /**
     * Check if a MAC address is exist.
     *
     * @param mac the MAC address to be checked.
     * @return code :true  if exist else false;	location : if exists, it is the position in list.
     */
    public BoolResult isExist(String mac) {
    	// Linear search that returns the first match; for example, a MAC held by the third entry
    	// gives code true and location 2. An empty or invalid MAC gives code false and location 0.
    	BoolResult result = new BoolResult(false,0);
    	if( mac == null || mac.length() == 0 || !isMACValid(mac))
    			return result;
		if (!this.isDevListEmpty()){
    		int i = 0;
			for(BleResult device : devices) {
				if(device.device.getAddress().equalsIgnoreCase(mac)){
					
					result.code = true;
					result.location = i;
					
					return result;
				}
				i++;
			}
		}
		return result;
	}
    
    public BoolResult isExist(BleResult device) {
    	if(device != null 
        		&& device.device != null && device.device.getAddress() != null
        		&& isMACValid(device.device.getAddress())  )
			return this.isExist(device.device.getAddress());
        return new BoolResult(false,0);
	}

    /**
     * Removes at most the first match. The MAC is not validated, only compared ignoring case.
     */
    public void deleteOne(String mac) {
    	if( mac == null || mac.length() == 0 )
			return ;
		for (int i = 0; i < devices.size(); i++) {
			if (devices.get(i).device.getAddress().equalsIgnoreCase(mac)) {
				devices.remove(i);
				break;
			}
		}
    }

    public void clearAllDevices() {
		devices.clear();
	}
    
    public BleResult findOne(int position) {
		// Returns null outside 0 to size-1 instead of throwing.
		if(position >= 0 && position < devices.size())
			return devices.get(position);
		else
			return null;
	}

    /**
     * Returns the internal list itself, so caller changes affect addOne, isExist and findOne.
     */
    public List<BleResult> getDevList() {
 		return devices;
 	}
    
    @SuppressLint("NewApi")
    public List<BluetoothGattService> getSupportedGattServices() {
        // Null before connect. The list is filled after MSG_ON_SERVICES_DISCOVERED.
        if (this.gatt == null)
            return null;

        return gatt.getServices();
    }
    
    public boolean isDevListEmpty(){
		return devices == null || devices.isEmpty();
    }
    
    /**
     * Set last connected device's mac info.
     */
 	public void setLastConnectedDeviceMac(String mac){
     	// Not validated. connect calls this on each attempt, and reconnect matching uses it.
     	lastConnectedMac = mac;
     }
     /**
      * Get last connected device's mac.
      * @return MAC address info.
      */
     public String getLastConnectedDeviceMac() {
     	return lastConnectedMac;
     }
     
     /**
      * Read data from a characteristic.
      * 
      * @param chara The characteristic you wanna read.
      * @return True if the read operation is initiated successfully, false otherwise.
      */
     
     public boolean readCharacteristic(BluetoothGattCharacteristic chara) {
         // False when there is no gatt or the stack will not start the read. The data arrives
         // later as MSG_ON_CHARACTERISTIC_READ, or as error code 4.
         return (gatt != null && gatt.readCharacteristic(chara) );
     }

     /**
      * Enable or disable notify a characteristic change.
      * @param chara Characteristic
      * @return Enable/disable operation initiated successfullly or not.
      * @see setCharacteristicNotification
      **/
     public boolean setCharacteristicNotification(BluetoothGattCharacteristic chara, boolean enable) {
         // When enabled, value changes arrive as MSG_ON_CHARACTERISTIC_CHANGED; false when there
         // is no gatt.
         return (gatt != null && gatt.setCharacteristicNotification(chara, enable));
     }
     
     /** 
      * Write data to a characteristic.
      * 
      * @param chara Characteristic you wanna write data for.
      * @return True if the write operation is initiated successfully, false otherwise.
      */
     public boolean writeCharacteristic(BluetoothGattCharacteristic chara) {
    	 // The value to send must already be set on chara. The return only says whether the write
    	 // was started.
    	 return (gatt != null && gatt.writeCharacteristic(chara) );
     }
	
	/**
	 * A static nested class that holds its manager only through the explicit field. It forwards
	 * every message to dispatchEvent and uses Handler's default only when manager is null.
	 */
	private  static final class EventHandler extends Handler {
		
		private BluetoothMgr manager = null;
	    public EventHandler(BluetoothMgr mgr,Looper loop) {
	        super(loop);
	        manager = mgr;
	    }
	    
	    @Override
	    public  final void handleMessage(Message msg) {
	    	if (this.manager != null ) {
	            manager.dispatchEvent(msg);
	        } else {
	            super.handleMessage(msg);
	    	}	     
	    }
	}
	
	/**
	 * Payload of MSG_ON_ERROR, unpacked by dispatchEvent into ICommListener.onError.
	 */
	private final class ErrorInfo{
		public int code;
		public String message;
		public ErrorInfo(int code,String msg){
			this.code = code;
			this.message = msg;
		}
	}

}
