/*
 * Picks the EidCard implementation for the connection type. NFC wraps an IsoDep, and Bluetooth
 * wraps the given DcCardReader in DcReader and DeviceReader. The BLE call returns the
 * scan-and-connect manager, whose getDcCardReader returns the type the Bluetooth call takes.
 */
package com.veltefen.sdk;

import android.content.Context;
import android.nfc.tech.IsoDep;

import cn.telvotec.api.DeviceReader;

import com.decard.ble.cardreader.DcCardReader;
import com.veltefen.sdk.impl.EidCardImplForBle;
import com.veltefen.sdk.impl.EidCardImplForBlue;
import com.veltefen.sdk.impl.EidCardImplForNfc;

public class EidCardFactory {
	public static EidCard getEidCardInstanceForNfc(IsoDep eidIso) {
		return EidCardImplForNfc.newInstance(eidIso);
	}
	
	public static EidCard getEidCardInstanceForBluetooth(DcCardReader dcCardReader) {
		return EidCardImplForBlue.newInstance(new DeviceReader(new DcReader(dcCardReader)));
	}
	
    public static EidCardBlueTooth getEidCardImplForBle(Context context){
    	return EidCardImplForBle.newInstance(context);
    }

}
