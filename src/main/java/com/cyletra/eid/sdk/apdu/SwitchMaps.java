/*
 * Gives each listed constant of several Constants enums a small fixed number, stored in an int
 * array indexed by the constant's ordinal. Each array has one slot per enum value, so any
 * constant's ordinal is a valid index, and constants not assigned here read as 0. The numbers are
 * fixed per constant name, not per position, so TEID_MODE_ECB maps to 2 wherever it sits in its
 * enum. Every assignment is wrapped in its own try, so a constant that cannot be resolved leaves
 * only its own slot at 0, and the other assignments and the class still load.
 */
package com.cyletra.eid.sdk.apdu;

import com.cyletra.eid.sdk.data.eiduai.Constants;

final class SwitchMaps {
    /**
     * Assigns CBC 1, ECB 2, CFB 3 and OFB 4. This array is built at its declaration, which runs
     * before the static block that fills it.
     */
    static final int[] symmetricModeMap = new int[Constants.TEID_SYMMERTIC_MODE.values().length];
    /**
     * Assigns TEID_BIG_ORDER 1 and TEID_SMALL_ORDER 2.
     */
    static final int[] endOrderMap;
    /**
     * Assigns eight constants the numbers 1 to 8, in the order they appear in the static block
     * below.
     */
    static final int[] symmetricAlgMap;
    /**
     * Unlike the other maps, this one is private and not final, so it can be read only inside
     * SwitchMaps. Its three constants get 1 to 3.
     */
    private static int[] exportPublicKeyTypeMap;
    /**
     * Assigns TEID_ALG_SM3 1, TEID_ALG_SHA1 2 and TEID_ALG_SHA256 3.
     */
    static final int[] hashAlgMap;
    /**
     * Assigns the three RSA sizes 1 to 3, smallest first, and TEID_ALG_SM2 4.
     */
    static final int[] asymmetricAlgMap;

    static {
        // Catching NoSuchFieldError here means a missing constant leaves its own slot at 0 instead
        // of failing the whole static block.
        try {
            symmetricModeMap[Constants.TEID_SYMMERTIC_MODE.TEID_MODE_CBC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            symmetricModeMap[Constants.TEID_SYMMERTIC_MODE.TEID_MODE_ECB.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            symmetricModeMap[Constants.TEID_SYMMERTIC_MODE.TEID_MODE_CFB.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            symmetricModeMap[Constants.TEID_SYMMERTIC_MODE.TEID_MODE_OFB.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        endOrderMap = new int[Constants.TEID_END_ORDER.values().length];
        try {
            endOrderMap[Constants.TEID_END_ORDER.TEID_BIG_ORDER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            endOrderMap[Constants.TEID_END_ORDER.TEID_SMALL_ORDER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        symmetricAlgMap = new int[Constants.TEID_SYMMERTIC_ALG.values().length];
        try {
            symmetricAlgMap[Constants.TEID_SYMMERTIC_ALG.TEID_ALG_0XFF.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            symmetricAlgMap[Constants.TEID_SYMMERTIC_ALG.TEID_ALG_SM1.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            symmetricAlgMap[Constants.TEID_SYMMERTIC_ALG.TEID_ALG_SM1_16.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            symmetricAlgMap[Constants.TEID_SYMMERTIC_ALG.TEID_ALG_SSF33.ordinal()] = 4;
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
        exportPublicKeyTypeMap = new int[Constants.TEID_EXPORT_PUBLICKEY_TYPE.values().length];
        try {
            exportPublicKeyTypeMap[Constants.TEID_EXPORT_PUBLICKEY_TYPE.TEID_EXPORT_PUBLICKEY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            exportPublicKeyTypeMap[Constants.TEID_EXPORT_PUBLICKEY_TYPE.TEID_EXPORT_PUBLICKEY_RANDOM_HASHSIGH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            exportPublicKeyTypeMap[Constants.TEID_EXPORT_PUBLICKEY_TYPE.TEID_EXPORT_PUBLICKEY_RANDOM_HASH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        hashAlgMap = new int[Constants.TEID_HASH_ALG.values().length];
        try {
            hashAlgMap[Constants.TEID_HASH_ALG.TEID_ALG_SM3.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            hashAlgMap[Constants.TEID_HASH_ALG.TEID_ALG_SHA1.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            hashAlgMap[Constants.TEID_HASH_ALG.TEID_ALG_SHA256.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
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
