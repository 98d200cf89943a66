/*
 * Wraps the Android Bluetooth adapter in a singleton that scans for Bluetooth LE devices, connects
 * to one by MAC address over GATT, and reads, writes or subscribes to its characteristics. Scan
 * hits and GATT callbacks arrive on Bluetooth binder threads and become numbered Messages posted
 * to a MessageHandler, and dispatchMessage then hands them to the registered IScanListener or
 * ICommListener on that handler's looper thread. Public calls and the dispatch path share the
 * connected and scanStopped flags, the current gatt client and the listeners. A list of BleResult
 * entries, keyed by MAC address without regard to case, lets callers collect scan hits without
 * duplicates. The class expects release once work is done, to close the GATT client, drop queued
 * messages and stop any scan or discovery.
 */
package com.veltefen.sdk.utils;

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
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import cn.telvotec.tools.bluetooth.BlueToothReceiver;
import cn.telvotec.tools.bluetooth.ble.BleResult;
import cn.telvotec.tools.bluetooth.ble.GattResult;
import cn.telvotec.tools.bluetooth.ble.ICommListener;
import cn.telvotec.tools.bluetooth.ble.IScanListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：
 * - 蓝牙工具类
 * - 蓝牙4.0 读写服务
 */
public class BluetoothUtil {

    /** TAG */
    private static final String logTag = BluetoothUtil.class.getName();
    /** singletone */
    private static BluetoothUtil instance = null;
    /** handler */
    private static Handler handler = null;
    /** 请不要私自修改版本号 */
    public static String getVersion() {
        return "1.0.0";
    }

    /**
     * 扫描时间限制 - 毫秒
     *
     */
    public class ScanPeriod {
        /** 最低扫描时间 */
        public final static long SP_MIN = 10 * 1000l;
        /** 最高扫描时间 */
        public final static long SP_MAX = 20 * 1000l;
    }

    /**
     * 网关对象
     */
    private BluetoothGatt gatt;
  
    /**
     * 针对蓝牙4.0的方案
     */
    @SuppressLint("InlinedApi")
    public static boolean isSupportedBLE(Context context) {
        // Needs no instance and runs the same feature query that isSupportBLE runs through the
        // stored context.
        return context.getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_BLUETOOTH_LE);
    }
    /**=============== INNER ============== */
    /**
     * error about bluetooth operation
     */
    private final class ErrorInfo {
        /** 错误代码 */
        public int errorCode;
        /** 错误描述 */
        public String description;

        /**
         * Only the code is set, so description stays null and every onError this class triggers
         * receives a null description.
         */
        public ErrorInfo(int ecode) {
            errorCode = ecode;
        }
    }

    /**
     * 蓝牙设备集合
     *
     */
    private List<BleResult> devices = new ArrayList<BleResult>();
 
    /**
     * 自定义Handler
     */
    private static final class MessageHandler extends Handler {

        /**
         * Back-reference through which every message reaches dispatchMessage; with no owner,
         * messages fall back to the default Handler behaviour.
         */
        private BluetoothUtil owner = null;

        public MessageHandler(BluetoothUtil utility, Looper looper) {
            super(looper);
            owner = utility;
        }

        @Override
        public final void handleMessage(Message message) {
            if (owner != null){
                owner.dispatchMessage(message);
            } else {
                super.handleMessage(message);
            }
        }
    }

    /**
     * 蓝牙4.0接口的Callback，用于获取设备
     */
    @SuppressLint("NewApi") 
    private BluetoothAdapter.LeScanCallback leScanCallback 
            = new BluetoothAdapter.LeScanCallback() {
                @Override
                public final void onLeScan(BluetoothDevice device, 
                        int rssi, byte[] scanRecord) {
                    // Runs on a Bluetooth binder thread; posting message 1 moves delivery to the
                    // handler's looper thread, and without a handler the hit is dropped.
                    if (handler != null) { /// 发送消息 
                        Message msg = handler.obtainMessage(1/*onScanFound*/, 
                                new BleResult(device, rssi, scanRecord));
                        handler.sendMessage(msg);
                    }
                }
            };

    /**
     * GATT回调
     * @see BluetoothDevice#connectGatt(Context, boolean, android.bluetooth.BluetoothGattCallback)
     */
    @SuppressLint("NewApi") 
    private final BluetoothGattCallback gattCallback 
            = new BluetoothGattCallback() {

                @SuppressLint("NewApi") 
                @Override
                public final void onConnectionStateChange(BluetoothGatt gatt, 
                        int status, int newState) {
                    // Listeners get message 4 first, then service discovery starts on the stored
                    // client field rather than the callback argument, and only when that field is
                    // already set.
                    if (newState == BluetoothProfile.STATE_CONNECTED){
                        Message lMsg = handler.obtainMessage(4/*onConnected*/, 
                                new GattResult(gatt, null));
                        handler.sendMessage(lMsg);

                        if (BluetoothUtil.this.gatt != null)
                            BluetoothUtil.this.gatt.discoverServices();

                    } else if (newState == BluetoothProfile.STATE_DISCONNECTED){
                        Message lMsg = handler.obtainMessage(5/*onDisconnected*/, 
                                new GattResult(gatt, null));
                        handler.sendMessage(lMsg);
                    }
                }

                @SuppressLint("NewApi") 
                @Override
                public final void onServicesDiscovered(BluetoothGatt gatt,
                        int status) {
                    // A failed discovery is reported as error code 3 through message 9, and the
                    // raw status goes only to the log.
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        Message lMsg = handler.obtainMessage(6/*onServicesDiscovered*/, 
                                new GattResult(gatt, null));
                        handler.sendMessage(lMsg);
                    } else {
                        Log.w(logTag, "onServicesDiscovered - status = " + status);
                        Message lMsg = handler.obtainMessage(9/*onError*/, 
                                new ErrorInfo(3));
                        handler.sendMessage(lMsg);
                    }
                }

                @SuppressLint("NewApi") 
                @Override
                public final void onCharacteristicRead(BluetoothGatt gatt,
                        BluetoothGattCharacteristic characteristic, int status) {
                    // A failed read becomes error code 4; only a successful read carries the
                    // characteristic on to the listener.
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        Message lMsg = handler.obtainMessage(7/*onCharacteristicRead*/, 
                                new GattResult(gatt, characteristic));
                        handler.sendMessage(lMsg);
                    } else {
                        Log.e(logTag, "onCharacteristicRead - status = " + status);
                        Message lMsg = handler.obtainMessage(9/*onError*/, 
                                new ErrorInfo(4));
                        handler.sendMessage(lMsg);
                    }
                }

                @SuppressLint("NewApi") 
                @Override
                public final void onCharacteristicChanged(BluetoothGatt gatt,
                        BluetoothGattCharacteristic characteristic) {
                    // Notifications carry no status, so each one is forwarded as message 8 without
                    // a check.
                    Message lMsg = handler.obtainMessage(8/*onCharacteristicChanged*/, 
                            new GattResult(gatt, characteristic));
                    handler.sendMessage(lMsg);
                }
            };
    /**
     * 分发消息到上层应用
     *
     * @param message 待分发的消息
     *        此函数由MessageHandler引用
     */
    final void dispatchMessage(Message message) {
        // Codes: 1 scan hit, 2 scan period over, 3 scan failure with reason in arg1, 4 connected,
        // 5 disconnected, 6 services found, 7 read done, 8 notification, 9 error. Scan events are
        // dropped once stopScan has set scanStopped, so hits still queued after stopScan never
        // reach the listener.
        switch (message.what){
            case 1:
                BleResult bleDevice = (BleResult) message.obj;
                if (scanListener != null && !scanStopped)
                    scanListener.onScanFound(bleDevice);
                break;
            case 2:
                if (scanListener != null && !scanStopped)
                    scanListener.onScanFinished();
                break;
            case 3:
                if (scanListener != null && !scanStopped)
                    scanListener.onScanFailed(message.arg1);
                break;
            case 4:
                // The flag changes here, on the handler thread, so isConnected turns true only
                // after this message runs, not when the binder callback fires.
                connected = true;
                GattResult connectedResult = (GattResult) message.obj;
                if (commListener != null)
                    commListener.onConnected(connectedResult.gatt);
                break;
            case 5:
                connected = false;
                GattResult disconnectedResult = (GattResult) message.obj;
                if (commListener != null)
                    commListener.onDisconnected(disconnectedResult.gatt);
                break;
            case 6:
                GattResult discoveredResult = (GattResult) message.obj;
                if (commListener != null)
                    commListener.onServicesDiscovered(discoveredResult.gatt);
                break;
            case 7:
                GattResult readResult = (GattResult) message.obj;
                if (commListener != null)
                    commListener.onCharacteristicRead(readResult.gatt, readResult.characteristic);
                break;
            case 8:
                GattResult changedResult = (GattResult) message.obj;
                if (commListener != null)
                    commListener.onCharacteristicChanged(changedResult.gatt, changedResult.characteristic);
                break;
            case 9:
                ErrorInfo errMsg = (ErrorInfo) message.obj;
                // A message 9 without an ErrorInfo object is skipped rather than dereferenced.
                if (commListener != null && errMsg != null)
                    commListener.onError(errMsg.errorCode, errMsg.description);
                break;
            // Unknown codes are ignored.
            default:;
        }
    }
    private BluetoothAdapter    adapter   = null;
    private BroadcastReceiver   receiver  = null;
    /**
     * @fn  getAdapter
     */
    public BluetoothAdapter getAdapter() {
        return adapter;
    }
    /**
     * @fn  regBluetoothReceiver
     */
    public void regBluetoothReceiver(Handler handler) {
        // Classic discovery and ACL link events go to a separate BlueToothReceiver driven by the
        // caller's handler, not through MessageHandler; pair each call with unregBluetoothReceiver
        // on the same stored context.
        receiver = new BlueToothReceiver(handler);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        context.registerReceiver(receiver, intentFilter);
    }
    /**
     * @fn  unregBluetoothReceiver
     */
    public void unregBluetoothReceiver() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }
    /** 上下文对象 */
    private Context context;
    /** 最近一次连接的设备的MAC地址 */
    private String lastConnectedMac = null;
    /**
     * 是否连接
     */
    private boolean connected = false;
    /**
     * 扫描是否被取消
     */
    private boolean scanStopped = false;
    /**
     *  listener
     */
    private IScanListener scanListener = null;
    /**
     *  listener
     */
    private ICommListener commListener = null;
    /** lock */
    private Object lock = null;
    /** 扫描定时器 */
    private Runnable scanTimeout = null;
    /**
     * 构造函数
     *
     * @param context 与BluetoothUtil关联的上下文对象
     */
    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private BluetoothUtil(Context context) {

        // The context passed here is the one all later receiver and connectGatt calls use, while
        // the adapter lookup below goes through its application context.
        this.context = context;

        // API 17 and below take the static default adapter. From 18 the adapter comes from
        // BluetoothManager through the application context.
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            /// less than API_18_JELLY_BEAN_MR2
            adapter = BluetoothAdapter.getDefaultAdapter();
        } else {
            /// above API_18_JELLY_BEAN_MR2
            final BluetoothManager bluetoothManager
                    = (BluetoothManager) context.getApplicationContext().getSystemService(Context.BLUETOOTH_SERVICE);
            adapter = bluetoothManager.getAdapter();
        }

        // The handler binds to the constructing thread's looper when that thread has one, so all
        // listener callbacks then run on that thread; otherwise they run on the main thread.
        Looper lo = Looper.myLooper();
        if (lo != null) {
            handler = new MessageHandler(this, lo);
        } else { // maybe 'ui_thread'
            lo = Looper.getMainLooper();
            if (lo != null) {
                handler = new MessageHandler(this, lo);
            }
        }
    }
    /**
     * @fn  isSupportBLE
     */
    public boolean isSupportBLE() {

        return context.getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_BLUETOOTH_LE);
    }
    /**
     * @fn  isEnabled
     */
    public boolean isEnabled() {

        // Assumes an adapter was found; many public methods below return early through this check
        // when Bluetooth is off.
        return adapter.isEnabled();
    }
    /**
     * @fn  getInstance
     */
    public static BluetoothUtil getInstance(Context context) {

        // Only the first call's context is kept; later calls return the same instance and ignore
        // their argument.
        if (instance == null) {
            instance = new BluetoothUtil(context);
        }
        return instance;
    }
    /**
     * @fn  startDiscovery
     */
    public boolean startDiscovery() {

        // Classic discovery: a running discovery is cancelled and restarted, and false means
        // Bluetooth is off or the adapter refused to start.
        if (!isEnabled())
            return false;

        if (adapter.isDiscovering()) { /// 如果正在搜寻
            adapter.cancelDiscovery(); /// 取消搜索
        }

        return adapter.startDiscovery();
    }
    /**
     * @fn  startScan
     * @brief 使用LeScanCallback 开始扫描
     * @see BluetoothAdapter.LeScanCallback#onLeScan(BluetoothDevice, int, byte[])
     */
    @SuppressLint("NewApi")
    public long startScan(long onePeriod, IScanListener listener) {

        // Returns 3 when Bluetooth is off and 0 once the LE scan has been requested.
        if (!isEnabled())
            return 3;

        // Out-of-range periods fall back to the minimum, not the nearest bound: 5000 becomes
        // 10000, 15000 stays, 30000 becomes 10000.
        if (onePeriod < ScanPeriod.SP_MIN || onePeriod > ScanPeriod.SP_MAX) {
            onePeriod = ScanPeriod.SP_MIN;
        }

        Log.d(logTag, "stop scan...after " + onePeriod + "ms");

        final BluetoothAdapter adt = adapter;
        /// Stops scanning after the pre-defined scan period.
        final BluetoothUtil util = BluetoothUtil.this;
        /// 启动定时器让扫描停下来
        if (scanTimeout != null) {
            // Removing the earlier timer keeps a restarted scan from being cut short by the
            // previous period's timeout.
            handler.removeCallbacks(scanTimeout);
        }
        // After onePeriod ms the runnable stops the LE scan on the handler thread and posts
        // message 2, so the listener's onScanFinished follows the stop.
        handler.postDelayed(scanTimeout = new Runnable(){

                        public final void run() {
                            adt.stopLeScan(util.leScanCallback);

                            if (handler != null) {
                                handler.sendEmptyMessage(2/*onScanFinished*/);
                            }
                        }
                    }, onePeriod);

        // The flag is cleared and the listener set before startLeScan, so hits from this scan
        // reach the new listener instead of being filtered.
        scanStopped = false;
        scanListener = listener;
        
        Log.d(logTag, "startLeScan...");
        // The result of startLeScan is not checked, so a return of 0 means only that the adapter
        // was enabled.
        adapter.startLeScan(leScanCallback);
        
        return 0;
    }

    /**
     * @fn  stopScan
     */
    @SuppressLint("NewApi")
    public void stopScan() {
        // Setting the flag suppresses queued hits and the later onScanFinished; the timer stays
        // posted, fires anyway and calls stopLeScan again.
        scanStopped = true;
        Log.d(logTag, "stopScan...");

        adapter.stopLeScan(leScanCallback);
    }

    /**
     * @fn  cancelDiscovery
     */
    public boolean cancelDiscovery() {
        return isEnabled() ? adapter.cancelDiscovery() : false;
    }

    /**
     * @fn  isDiscovering
     */
    public boolean isDiscovering() {
        return isEnabled() ? adapter.isDiscovering() : false;
    }

    /**
     * @fn  isConnected
     */
    public boolean isConnected() {
        // Reports false while Bluetooth is off, whatever the flag holds.
        return isEnabled() ? connected : false;
    }

    /**
     * @fn  connect
     * @brief 连接指定MAC地址的蓝牙设备
     */
    @SuppressLint("NewApi")
    public void connect(String macAddress, ICommListener listener) {
        // Every failure is reported later through message 9 with code 0 for Bluetooth off, 1 for
        // an empty or malformed address, and 2 when reconnecting an existing client fails.
        if (!isEnabled()) {
            Message lMsg = handler.obtainMessage(9/*onError*/, new ErrorInfo(0/*not-ok*/));
            handler.sendMessage(lMsg);

        } else if (macAddress == null || macAddress.length() == 0
                || !isMACValid(macAddress)) {
            Message lMsg = handler.obtainMessage(9/*onError*/, new ErrorInfo(1/*invalid*/));
            handler.sendMessage(lMsg);

        } else {
            // The listener is replaced only for valid input, so errors 0 and 1 go to whatever
            // listener an earlier call registered, or to none.
            commListener = listener;

            // The existing client is reused only when the address matches lastConnectedMac
            // ignoring case; a fresh connectGatt does not record the address, so this path needs
            // setLastConnectedDeviceMac or an earlier reuse to have set it.
            if (lastConnectedMac != null
                    && macAddress.equalsIgnoreCase(lastConnectedMac)
                    && gatt != null) {

                if (gatt.connect()){
                    setLastConnectedDeviceMac(macAddress);
                } else {
                    Message lMsg = handler.obtainMessage(9/*onError*/, new ErrorInfo(2/*not-connected*/));
                    handler.sendMessage(lMsg);
                }
            } else {
                if (gatt != null) {
                    // The previous client is closed before a new one replaces the field, so at
                    // most one client is held.
                    gatt.close();
                }
                // With autoConnect false this is a direct connection attempt whose outcome arrives
                // through gattCallback as message 4 or 5.
                gatt = adapter.getRemoteDevice(macAddress).connectGatt(context, 
                        false, gattCallback);
            }
        }
    }
    /**
     * @fn  disconnect
     * @brief 断开连接
     */
    public void disconnect() {

        if (!isEnabled())
            return;

        // Flags are cleared at once; the listener's onDisconnected still arrives later as message
        // 5 once the stack reports the drop.
        connected   = false;
        scanStopped = false;
        
        if (gatt != null)
            gatt.disconnect();
    }

    /**
     * @fn  release
     * @brief 资源信息操作结束后必须调用此方法 
     */
    @SuppressLint("NewApi")
    public void release(){
        // Order matters: disconnect first, then close and null the client so the next connect
        // builds a new one, then drop pending timers and queued messages so no already-queued
        // event reaches a listener afterwards.
        disconnect();
        {
            if (gatt != null) {
                gatt.close();
                gatt = null;
            }
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            if (adapter != null) {
                /// 释放掉之前动作
                adapter.stopLeScan(leScanCallback);
                adapter.cancelDiscovery();
            }
        }   
    }

    /**
    * @fn  isMACValid
    * @see BluetoothAdapter#checkBluetoothAddress(String)
    */
    public boolean isMACValid(String macAddress) {
        // The platform check wants six colon-separated hex pairs in uppercase, so
        // "00:11:22:AA:BB:CC" passes while the same address in lowercase fails.
        return BluetoothAdapter.checkBluetoothAddress(macAddress);
    }

    /**
     * fn addOne
     */
    public void addOne(BleResult single) {
        // Null entries and entries without a valid address are skipped; for a duplicate address
        // the first stored entry is kept and the new one, with its fresh rssi and record, is
        // discarded.
        if (single == null || single.device == null
                || !isMACValid(single.device.getAddress())){
            return ;
        }
        if (!isExist(single).code){
            devices.add(single);
        }
    }
    /**
     * @class BoolResult
     */
    public class BoolResult {
        /**
         * true when the address was found; location then holds its index in the list.
         */
        public boolean code = false;
        /**
         *  non-negative-number indicates location
         */
        public int location = 0;
        /**
         * @brief Constructor
         */
        public BoolResult(boolean _result, int _location) {
            code = _result;
            location = _location;
        }
    }
    /**
     * fn isExist
     */
    public BoolResult isExist(String macAddress) {
        BoolResult br = null;
        // Not found and invalid input both give (false, 0), so callers must test code before
        // trusting location; with stored addresses A, B, C, a lowercase query for B returns (true,
        // 1).
        if (macAddress == null || macAddress.length() == 0
                || !isMACValid(macAddress)) {
            br = new BoolResult(false, 0);
        } else if (isDevListEmpty()){
            br = new BoolResult(false, 0);
        } else {
            int i = 0;
            for (BleResult single : devices) {
                if (single.device.getAddress().equalsIgnoreCase(macAddress)) {
                    br = new BoolResult(true, i);
                    break;
                }
                i++;
            }
            if (br == null){
                br = new BoolResult(false, 0);
            }
        }

        return br;
    }
    /**
     * @fn  isExist
     */
    public BoolResult isExist(BleResult single) {
        BoolResult result = null;
        // Screens out entries whose device or address is missing before delegating to the address
        // lookup.
        if (single == null || single.device == null
                || single.device.getAddress() == null
                || !isMACValid(single.device.getAddress())) {
            result = new BoolResult(false, 0);
        } else
            result = isExist(single.device.getAddress());

        return result;
    }
    /**
     * @fn  deleteOne
     */
    public void deleteOne(String macAddress) {
        // Only empty input is rejected; the loop removes the first match ignoring case and stops,
        // so the index shift after removal is never reached.
        if (macAddress == null || macAddress.length() == 0) {
            return;
        }
        for (int i = 0; i < devices.size(); i++) {
            if (devices.get(i).device.getAddress()
                    .equalsIgnoreCase(macAddress)) {
                devices.remove(i);
                break;
            }
        }
    }
    /**
     * @fn  clearAllDevices
     */
    public void clearAllDevices() {
        devices.clear();
    }
    /**
     * @fn  findOne
     */
    public BleResult findOne(int id) {
        BleResult single = null;
        // Returns null for any index outside 0 to size minus one, including every index on an
        // empty list.
        if (id >= 0 && id < devices.size()) {
            single = devices.get(id);
        }
        return single;
    }

    /**
     * @fn  getDevList
     */
    public List<BleResult> getDevList() {
        // Returns the live list, so changes made through it alter the stored devices.
        return devices;
    }

    /**
     * @fn  getSupportedGattServices
     */
    @SuppressLint("NewApi")
    public List<BluetoothGattService> getSupportedGattServices() {
        // Null before the first connect and after release; the list is filled only after message 6
        // reports discovered services.
        if (gatt == null)
            return null;

        return gatt.getServices();
    }

    /**
     * @fn isDevListEmpty
     */
    public boolean isDevListEmpty() {
        return (devices == null || devices.isEmpty()) ? true : false;
    }


    /**
     * Set_LastConnectedDeviceMac
     */
    public void setLastConnectedDeviceMac(String macAddress) { 
        lastConnectedMac = macAddress;
    }
    /**
     * get_LastConnectedDeviceMac
     */
    public String getLastConnectedDeviceMac() {
        return lastConnectedMac;
    }

    /**
     * @fn  readCharacteristic
     * @brief Read a given characteristic from the connected BLE device
     */
    public boolean readCharacteristic(BluetoothGattCharacteristic charaObject) {
        // False with no client; true only means the read was queued, and the value arrives as
        // message 7 or as error 4.
        if (gatt != null){
            return gatt.readCharacteristic(charaObject);
        } else {
            return false;
        }        
    }
    /**
     * @fn  setCharacteristicNotification
     * @brief Enables or disables notification on a give characteristic
     *        @param characteristic - Characteristic to act on
     *        @param enabled        - If true, enable notification. False
     *                                Otherwise disable. 
     */
    public boolean setCharacteristicNotification(
            BluetoothGattCharacteristic characteristic, boolean enabled){

        // Only turns local delivery of notifications as message 8 on or off; no descriptor is
        // written here.
        if (gatt != null){
            return gatt.setCharacteristicNotification(characteristic, enabled);
        } else {
            return false;
        }
    }
    /**
     * @fn  writeCharacteristic
     * @brief Write to a given char
     *        @param characteristic - characteristic to write on
     */
    public boolean writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        // False with no client; otherwise returns whether the stack accepted the write request.
        if (gatt != null){
            return gatt.writeCharacteristic(characteristic);
        } else {
            return false;
        }
    }
}
