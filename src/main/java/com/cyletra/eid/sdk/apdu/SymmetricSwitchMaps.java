/*
 * A second set of ordinal-to-case tables over the same Constants enums, with its own numbering.
 * They follow the same rules as ParamSwitchMaps: sized by values().length, 0 for unlisted
 * constants, and one try per entry guarding NoSuchFieldError. Because the two sets number some
 * enums differently, a number taken from one set must not be looked up in the other.
 */
package com.cyletra.eid.sdk.apdu;

import com.cyletra.eid.sdk.data.eiduai.Constants;

final class SymmetricSwitchMaps {
	/**
	 * Here ECB is 1 and CBC is 2, the reverse of ParamSwitchMaps, and CFB and OFB read as 0.
	 */
	static final int[] symmetricModeMap = new int[Constants.TEID_SYMMERTIC_MODE.values().length];
	static final int[] symmetricAlgMap;
	static final int[] roleMap;
	static final int[] keyTypeMap;
	static final int[] asymmetricAlgMap;

	static {
		try {
			symmetricModeMap[Constants.TEID_SYMMERTIC_MODE.TEID_MODE_ECB.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			symmetricModeMap[Constants.TEID_SYMMERTIC_MODE.TEID_MODE_CBC.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		// SMS4 takes 4 and TEID_ALG_0XFF is unmapped, so SM1 to SSF33 sit one lower than in
		// ParamSwitchMaps, while DES to AES keep 5 to 8.
		symmetricAlgMap = new int[Constants.TEID_SYMMERTIC_ALG.values().length];
		try {
			symmetricAlgMap[Constants.TEID_SYMMERTIC_ALG.TEID_ALG_SM1.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			symmetricAlgMap[Constants.TEID_SYMMERTIC_ALG.TEID_ALG_SM1_16.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			symmetricAlgMap[Constants.TEID_SYMMERTIC_ALG.TEID_ALG_SSF33.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			symmetricAlgMap[Constants.TEID_SYMMERTIC_ALG.TEID_ALG_SMS4.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			symmetricAlgMap[Constants.TEID_SYMMERTIC_ALG.TEID_ALG_DES.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		try {
			symmetricAlgMap[Constants.TEID_SYMMERTIC_ALG.TEID_ALG_TDES.ordinal()] = 6;
		} catch (NoSuchFieldError e) {}
		try {
			symmetricAlgMap[Constants.TEID_SYMMERTIC_ALG.TEID_ALG_TDES_192.ordinal()] = 7;
		} catch (NoSuchFieldError e) {}
		try {
			symmetricAlgMap[Constants.TEID_SYMMERTIC_ALG.TEID_ALG_AES.ordinal()] = 8;
		} catch (NoSuchFieldError e) {}
		// TEID_ROLE_USER is 1 and TEID_ROLE_ADMIN is 2.
		roleMap = new int[Constants.TEID_ROLE.values().length];
		try {
			roleMap[Constants.TEID_ROLE.TEID_ROLE_USER.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			roleMap[Constants.TEID_ROLE.TEID_ROLE_ADMIN.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		// TEID_KEYEX is 1 and TEID_SIGN is 2.
		keyTypeMap = new int[Constants.TEID_KEY_TYPE.values().length];
		try {
			keyTypeMap[Constants.TEID_KEY_TYPE.TEID_KEYEX.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			keyTypeMap[Constants.TEID_KEY_TYPE.TEID_SIGN.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		// The numbering matches ParamSwitchMaps.asymmetricAlgMap: RSA1024 1, RSA1280 2, RSA2048 3,
		// SM2 4.
		asymmetricAlgMap = new int[Constants.TEID_ASYMMERTIC_ALG.values().length];
		try {
			asymmetricAlgMap[Constants.TEID_ASYMMERTIC_ALG.TEID_ALG_RSA1024.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			asymmetricAlgMap[Constants.TEID_ASYMMERTIC_ALG.TEID_ALG_RSA1280.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			asymmetricAlgMap[Constants.TEID_ASYMMERTIC_ALG.TEID_ALG_RSA2048.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			asymmetricAlgMap[Constants.TEID_ASYMMERTIC_ALG.TEID_ALG_SM2.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
	}
}
