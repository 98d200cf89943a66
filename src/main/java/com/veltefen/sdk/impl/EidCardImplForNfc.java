package com.veltefen.sdk.impl;

import android.nfc.tech.IsoDep;

import cn.telvotec.api.DeviceReader;

import com.veltefen.sdk.EidCard;
import com.veltefen.sdk.NfcReader;

/**
 * The eID card over NFC: the same card operations as over the Bluetooth reader
 * (EidCardImplForBlue), with the tag as the reader.
 */
public class EidCardImplForNfc {
	public static EidCard newInstance(IsoDep isoDep) {
		return EidCardImplForBlue.newInstance(new DeviceReader(new NfcReader(isoDep)));
	}
}
