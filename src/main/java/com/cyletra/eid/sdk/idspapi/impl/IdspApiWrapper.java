/*
 * Wraps one AndroidIdspInterface, created by the constructor, and forwards card, PIN, certificate,
 * key, hash, signing and symmetric-cipher calls to it, returning its long status codes unchanged.
 * Most methods add only a fixed trailing argument or a fixed role. selectSignAlgorithm is the one
 * with its own logic: it calls getAbilityInfo, caches the reported key type and hash bitmask in
 * fields, then picks an algorithm. Results reach callers through the mutable objects they pass in,
 * not through the return value.
 */
package com.cyletra.eid.sdk.idspapi.impl;

import com.cyletra.eid.sdk.apdu.AndroidIdspInterface;
import com.cyletra.eid.sdk.abstractReader.CardReader;
import com.cyletra.eid.sdk.data.BoolResult;
import com.cyletra.eid.sdk.data.ByteResult;
import com.cyletra.eid.sdk.data.CertInfo;
import com.cyletra.eid.sdk.data.FinancialCardInfo;
import com.cyletra.eid.sdk.data.eiduai.Constants;
import com.cyletra.eid.sdk.data.eiduai.KEY_HANDLE_STRUCT;
import com.cyletra.eid.sdk.data.eiduai.UaiInfo;

import java.util.ArrayList;

public class IdspApiWrapper {

	private static final String TAG = IdspApiWrapper.class.getName();

	private static final byte[] EmptyDn = {};

	/**
	 * Receives every call; each wrapper creates its own instance, so wrappers never share one.
	 */
	private AndroidIdspInterface mAndroidIDSPInterface;
	/**
	 * Key type from the last successful getAbilityInfo in selectSignAlgorithm; a failed query
	 * leaves the previous value in place.
	 */
	private short mUserAsymAlgType = 255;
	/**
	 * Hash bitmask from the same query, tested bit by bit in selectSignAlgorithm.
	 */
	private int mHashItems = 0;
	private Constants.TEID_HASH_ALG mHashAlg = Constants.TEID_HASH_ALG.TEID_ALG_AUTO;
	private Constants.TEID_HASH_DATA_FROM mHashDataFrom = Constants.TEID_HASH_DATA_FROM.EXTERNAL;

	public IdspApiWrapper() {
		mAndroidIDSPInterface = new AndroidIdspInterface();
	}

	public final long queryCardState() {
		return mAndroidIDSPInterface.queryCardState(0);
	}

	public final long readBinaryFile(int fileId, byte[] data) {
		return mAndroidIDSPInterface.readBinaryFile(fileId, data, 0);
	}

	public final long initCardReader(CardReader reader) {
		return mAndroidIDSPInterface.initCardReader(reader);
	}

	public final long getBoolValue(BoolResult result) {
		return mAndroidIDSPInterface.getBoolValue(result);
	}

	public final long readFinancialCard(FinancialCardInfo financialCardInfo) {
		return mAndroidIDSPInterface.readFinancialCard(financialCardInfo, 0);
	}

	/**
	 * Fills signAlgInfo.alg from the card's reported abilities. It returns a fixed error code for
	 * null input and the getAbilityInfo status if that query fails, leaving alg untouched.
	 * Otherwise it returns 0, even when alg is set to unsupported, so callers must check alg and
	 * not just the status.
	 */
	public final long selectSignAlgorithm(Constants.SignAlgInfo signAlgInfo) {
		long status = 0;
		if (signAlgInfo == null) {
			status = 0xE0140005L;
		} else {
			UaiInfo.ABILITY_INFO abilityInfo = new UaiInfo.ABILITY_INFO();
			// A nonzero status skips both blocks below and is returned as is.
			status = getAbilityInfo(abilityInfo);
			if (0 == status) {
				mUserAsymAlgType = abilityInfo.shUserAsymAlgType;
				mHashItems = abilityInfo.hashItems;
				status = 0;
			}

			if (0 == status) {
				// Key types 0 and 1 sign with SHA1 (hash bit 2), key type 2 with SM3 (hash bit 1)
				if ((0 == mUserAsymAlgType)
						|| (1 == mUserAsymAlgType)) {
					// Example: key type 1 with mask 3 gives 3 & 2 = 2, so SHA1 with RSA. With mask
					// 1 the test gives 0 and control falls to the unsupported case.
					if ((mHashItems & 2) == 2) {
						signAlgInfo.alg = Constants.TEID_SIGN_ALG.TEID_ALG_SHA1_WITH_RSA;
						return 0;
					}
				} else if (2 == mUserAsymAlgType) {
					// Example: key type 2 passes with mask 1 or 3 because bit 0 is set; mask 2
					// fails.
					if ((mHashItems & 1) == 1) {
						signAlgInfo.alg = Constants.TEID_SIGN_ALG.TEID_ALG_SM3_WITH_SM2;
						return 0;
					}
				}
				// Reached for a key type outside 0 to 2, or a type whose required hash bit is
				// clear; still reported as status 0.
				signAlgInfo.alg = Constants.TEID_SIGN_ALG.TEID_ALG_UNSUPPORTED;
				status = 0;
			}
		}
		return status;
	}

	public final long computeHash(Constants.TEID_HASH_ALG alg, byte[] datas, ByteResult result) {
		// Passes a fixed 12288 as the final argument, where most other wrappers pass 0.
		return mAndroidIDSPInterface.computeHash(alg, datas, result, 12288);
	}

	public final long symmetricCrypt(Constants.TEID_SYMMERTIC_ALG alg,
			byte[] iv, byte[] key, Constants.TEID_KEY_TYPE keyType,
			Constants.TEID_END_ORDER order, KEY_HANDLE_STRUCT handle) {
		// The same KEY_HANDLE_STRUCT type is later passed to symmetricUpdate, symmetricFinal,
		// exportKeyData and closeKeyHandle.
		return mAndroidIDSPInterface.symmetricCrypt(alg, iv, key, keyType, order, handle, 0);
	}

	public final long closeKeyHandle(KEY_HANDLE_STRUCT handle) {
		return mAndroidIDSPInterface.closeKeyHandle(handle);
	}

	public final long symmetricUpdate(KEY_HANDLE_STRUCT handle,
			Constants.TEID_SYMMERTIC_MODE extraMode, byte[] extraData,
			byte[] data, ArrayList<Byte> updateData) {
		return mAndroidIDSPInterface.symmetricUpdate(handle, extraMode, extraData,
				data, updateData, 0);
	}

	public final long exportKeyData(KEY_HANDLE_STRUCT handle,
			ArrayList<Byte> exportData) {
		return mAndroidIDSPInterface.exportKeyData(handle, exportData, 0);
	}

	public final long getCardType() {
		return mAndroidIDSPInterface.getCardType(0);
	}

	public final long getAbilityInfo(UaiInfo.ABILITY_INFO info) {
		return mAndroidIDSPInterface.getAbilityInfo(info);
	}

	public final long getPinLengthLimit(UaiInfo.PinMinMaxLen minMaxLen) {
		return mAndroidIDSPInterface.getPinLengthLimit(minMaxLen, 0);
	}

	public final long getStringValue(UaiInfo.StringResult commonValue) {
		return mAndroidIDSPInterface.getStringValue(commonValue, 0);
	}

	public final long probeState(Object state) {
		// The state argument is not forwarded; the delegate call takes no arguments.
		return mAndroidIDSPInterface.probeState();
	}

	public final long verifyUserPin(String pwd,
			UaiInfo.PinResult pinResult) {
		// Role is fixed to user, as in changeUserPin.
		return mAndroidIDSPInterface.verifyPin(Constants.TEID_ROLE.TEID_ROLE_USER, pwd, pinResult, 0);
	}

	public final long changeUserPin(String oldPwd, String newPwd,
			UaiInfo.PinResult changePinResult) {
		return mAndroidIDSPInterface.changePin(Constants.TEID_ROLE.TEID_ROLE_USER, oldPwd, newPwd,
				changePinResult, 0);
	}

	public final long getContainerInfo(byte[] cointainerName,
			Constants.TEID_CONTAINER_INFO containerInfo) {
		return mAndroidIDSPInterface.getContainerInfo(cointainerName, containerInfo, 0);
	}

	public final long getKeyData(byte[] cointainerName,
			Constants.TEID_KEY_TYPE keyType, ByteResult keyData) {
		return mAndroidIDSPInterface.getKeyData(cointainerName, keyType, keyData, 0);
	}

	public final long readCertificate(byte[] cointainerName,
			Constants.TEID_KEY_TYPE keyType, CertInfo certInfo) {
		return mAndroidIDSPInterface.readCertificate(cointainerName, keyType, certInfo);
	}

	public final long getPublicKey(byte[] cointainerName,
			Constants.TEID_KEY_TYPE keyType, Constants.TEID_PUBLIC_KEY publicKey) {
		return mAndroidIDSPInterface.getPublicKey(cointainerName, keyType, publicKey, 0);
	}

	public final long signData(byte[] cointainerName, boolean detachMode,
			Constants.TEID_KEY_TYPE keyType, byte[] inData, byte[] outData) {
		return mAndroidIDSPInterface.signData(cointainerName, detachMode, keyType,
				inData, outData, 0);
	}

	public final long exportCertChain(byte[][] encodeCerts) {
		return mAndroidIDSPInterface.exportCertChain(encodeCerts, 0);
	}

	public final long getSerialNumber() {
		return mAndroidIDSPInterface.getSerialNumber(0);
	}

	public final long symmetricFinal(KEY_HANDLE_STRUCT handle,
			Constants.TEID_SYMMERTIC_MODE extraMode, byte[] extraData,
			byte[] data, ArrayList<Byte> updateData) {
		return mAndroidIDSPInterface.symmetricFinal(handle, extraMode, extraData,
				data, updateData, 0);
	}

	public final long verifySignature(byte[] containerName,
			boolean verifyByCert, Constants.TEID_KEY_TYPE keytype,
			byte[] inData, byte[] signature) {
		return mAndroidIDSPInterface.verifySignature(containerName, verifyByCert,
				keytype, inData, signature, 0);
	}

	public final long getCardVersion() {
		return mAndroidIDSPInterface.getCardVersion(0);
	}

	public final long getTokenState() {
		return mAndroidIDSPInterface.getTokenState(0);
	}

	public final long getDeviceSerial() {
		return mAndroidIDSPInterface.getDeviceSerial();
	}

	public final long getLastError() {
		return mAndroidIDSPInterface.getLastError(0);
	}
}
