/*
 * Holds the fixed codes, size limits and plain data holders shared by the eID card API wrappers.
 * Each enum pairs a constant with a fixed int or two-character String code read through getValue,
 * so callers send or compare that code and not the ordinal. The nested classes are mutable holders
 * with public fields that callers fill or pass into api calls. TEID_PUBLIC_KEY and
 * TEID_PRIVATE_KEY size their byte arrays from length constants declared further down, which works
 * because those are compile-time constants.
 */
package com.cyletra.eid.sdk.data.eiduai;

import java.util.Arrays;

public class Constants {
    /**
     * Key usage code; GetCert, GetCertInfo, ReadPublicKey, ImportSessionKey and both key calc
     * wrappers take this type as their usage or type argument.
     */
    public enum TEID_KEY_TYPE {
        TEID_KEYEX(0x01),
        TEID_SIGN(0x02) ;
        private final int value ;
        private TEID_KEY_TYPE(int value){
            this.value = value ;
        }
        public final int getValue(){
            return value ;
        }
    }
    /**
     * The small order is 0x01 and the big order 0x00, so a zero value means big order.
     */
    public enum TEID_END_ORDER {
        TEID_SMALL_ORDER(0x01),
        TEID_BIG_ORDER(0x00) ;
        private final int value ;
        private TEID_END_ORDER(int value){
            this.value = value ;
        }
        public final int getValue(){
            return value ;
        }
    }

    /**
     * Unlike most enums here, the codes are two-character strings, so getValue returns for example
     * "21" for TEID_ALG_SM3_WITH_SM2; SignAlgInfo carries one of these.
     */
    public enum TEID_SIGN_ALG {
        TEID_ALG_SHA1_WITH_RSA("20"),
        TEID_ALG_SM3_WITH_SM2("21"),
        TEID_ALG_UNSUPPORTED("01"); ;
        private final String value ;
        private TEID_SIGN_ALG(String value){
            this.value = value ;
        }
        public final String getValue(){
            return value ;
        }
    }

    public enum TEID_ROLE{
        TEID_ROLE_USER(0x01),
        TEID_ROLE_ADMIN(0x00) ;
        private final int value ;
        private TEID_ROLE(int value){
            this.value = value ;
        }
        public final int getValue(){
            return value ;
        }
    }
    public enum TEID_PADDING_TYPE{
        TEID_PADDING_TYPE_1(0x01),
        TEID_PADDING_TYPE_2(0x02) ;
        private final int value ;
        private TEID_PADDING_TYPE(int value){
            this.value = value ;
        }
        public final int getValue(){
            return value ;
        }
    }
    /**
     * Codes 0x01 through 0x80 are distinct single bits, but TEID_ALG_SSF33 (0xf0) shares bits with
     * TEID_ALG_TDES_192, TEID_ALG_AES and TEID_ALG_SM1_16, and TEID_ALG_0XFF has all eight bits
     * set, so a code cannot be identified by testing one bit.
     */
    public enum TEID_SYMMERTIC_ALG {
        TEID_ALG_SM1(0x01),
        TEID_ALG_SMS4(0x02),
        TEID_ALG_DES(0x04),
        TEID_ALG_TDES(0x08),
        TEID_ALG_TDES_192(0x10),
        TEID_ALG_AES(0x40),
        TEID_ALG_SM1_16(0x80),
        TEID_ALG_SSF33(0xf0),
        TEID_ALG_0XFF(0xff) ;
        private final int value ;
        private TEID_SYMMERTIC_ALG(int value){
            this.value = value ;
        }
        public final int getValue(){
            return value ;
        }
    }
    /**
     * TEID_ALG_AUTO is 0x00 and the other codes are distinct single bits from 0x01 to 0x08.
     */
    public enum TEID_ASYMMERTIC_ALG {
        TEID_ALG_AUTO(0x00),
        TEID_ALG_RSA1024(0x01),
        TEID_ALG_RSA1280(0x02),
        TEID_ALG_RSA2048(0x04),
        TEID_ALG_SM2(0x08) ;
        private final int value ;
        private TEID_ASYMMERTIC_ALG(int value){
            this.value = value ;
        }
        public final int getValue(){
            return value ;
        }
    }
    /**
     * Codes are two-character strings, like TEID_SIGN_ALG; HASH_INFO pairs one with its data, and
     * Hash.execute takes one as its algorithm.
     */
    public enum TEID_HASH_ALG {
        TEID_ALG_AUTO("00"),
        TEID_ALG_SM3("12"),
        TEID_ALG_SHA1("10"),
        TEID_ALG_SHA256("11"),
        TEID_ALG_MD5("01") ;
        private final String value ;
        private TEID_HASH_ALG(String value){
            this.value = value ;
        }
        public final  String getValue(){
            return value ;
        }
    }
    public enum TEID_SYMMERTIC_MODE {
        TEID_MODE_ECB(0x01),
        TEID_MODE_CBC(0x02),
        TEID_MODE_CFB(0x03),
        TEID_MODE_OFB(0x04) ;
        private final int value ;
        private TEID_SYMMERTIC_MODE(int value){
            this.value = value ;
        }
        public final int getValue(){
            return value ;
        }
    }
    public enum TEID_HASH_DATA_FROM {
        EXTERNAL(0x01),
        EXTERNAL_AND_CARD(0x11) ;
        private final int value ;
        private TEID_HASH_DATA_FROM(int value){
            this.value = value ;
        }
        public final  int getValue(){
            return value ;
        }
    }
    public enum TEID_EXPORT_PUBLICKEY_TYPE {
        TEID_EXPORT_PUBLICKEY(0x01),
        TEID_EXPORT_PUBLICKEY_RANDOM_HASHSIGH(0x02),
        TEID_EXPORT_PUBLICKEY_RANDOM_HASH(0x03) ;
        private final int value ;
        private TEID_EXPORT_PUBLICKEY_TYPE(int value){
            this.value = value ;
        }
        public final int getValue(){
            return value ;
        }
    }
    /**
     * Numbered 1 to 13 in declaration order, so each value equals its ordinal plus one; reordering
     * the constants would break that match but not getValue.
     */
    public enum TEID_SPECIAL_USERDATA_FILE_ID {
        TEID_FID_CARD_NAME(1),
        TEID_FID_CHENRUI_USER_DATA1(2),
        TEID_FID_CHENRUI_USER_DATA2(3),
        TEID_FID_CHENRUI_USER_DATA3(4),
        TEID_FID_CHENRUI_USER_DATA4(5),
        TEID_FID_SERIAL(6),
        TEID_FID_RANDOM_FILE(7),
        TEID_FID_ABILITY_FILE(8),
        TEID_FID_EID_ROOT_RSA2048_CERT(9),
        TEID_FID_ROOT_SM2_CERT(10),
        TEID_FID_CARRIER_NUMBER(11),
        TEID_FID_TEMP_PUBLICKEY(12),
        TEID_FID_EID_CA_PUBLICKEY(13);

        private final int value ;
        private TEID_SPECIAL_USERDATA_FILE_ID(int value){
            this.value = value ;
        }
        public final int getValue(){
            return value ;
        }
    }

    public static class HASH_INFO{
        public byte[] bData ;
        public TEID_HASH_ALG thaAlg ;
    }

    public static class SignAlgInfo{
        public TEID_SIGN_ALG alg;
    }

    public static class SIGN_INFO{
        public byte[] bData ;
        public TEID_ASYMMERTIC_ALG taaAlg ;
    }


    /**
     * Starts with null algorithms and zero flags, so a holder that nothing has filled reads as
     * unset; GetContainerInfo takes one.
     */
    public static class TEID_CONTAINER_INFO{
        public TEID_ASYMMERTIC_ALG ulKeyExAlg=null;
        public TEID_ASYMMERTIC_ALG ulSignAlg=null;
        public long ulFlags = 0 ;
    }


    public static final int TEID_NO_ATR = 0x00000001 ;
    public static final int TEID_MAX_DEV_NUM = 10 ;
    public static final int TEID_MAX_DEV_NAME_LEN = 256 ;
    public static final int TEID_MAX_CARD_NAME_LEN = 16 ;

    public static final int ABILITY_FILE = 0x4000;          //卡片能力
    public static final int ABILITY_FILE_LEN = 64;


    public static final int TEID_MAX_CONTAINER_NAME_LEN = 40;
    public static final int TEID_MAX_CONTAINER_COUNT = 8;


    public static final int TEID_CONTAINER_MAP_RECORD_LEN=60;
    public static final int TEID_FILE_MAP_INDEX_LEN=24;
    public static final int TEID_CONTAINER_MAP_INDEX_LEN=2;
    //公钥结构体
    public static class TEID_PUBLIC_KEY{
        //将各数组清零（长度不符时重新分配），并把会话密钥索引置0
        public void reset(){
            // Reallocates only when the array is null or the wrong size; otherwise it zeros in
            // place, so any other reference to the same array also sees zeros. For example, a
            // 4-byte uchE is replaced by a fresh 8-byte array, while an 8-byte one is kept and
            // cleared.
            if( uchE == null || uchE.length != Constants.TEID_MAX_RSA_PUBLIC_E_LEN ){
                uchE = new byte[ Constants.TEID_MAX_RSA_PUBLIC_E_LEN ];
            }
            else{
                Arrays.fill( uchE, (byte) 0 );
            }

            if( uchM == null || uchM.length != Constants.TEID_MAX_RSA_PUBLIC_MODULUS_LEN ){
                uchM = new byte[ Constants.TEID_MAX_RSA_PUBLIC_MODULUS_LEN ];
            }
            else{
                Arrays.fill( uchM, (byte) 0 );
            }

            if( S == null || S.length != Constants.TEID_SM2_PUBLIC_PRIME_LEN ){
                S = new byte[ Constants.TEID_SM2_PUBLIC_PRIME_LEN ];
            }
            else{
                Arrays.fill( S, (byte) 0 );
            }

            // ulAlg is left unchanged, so reset clears the key bytes and index but not the
            // algorithm.
            uiSessionKeyIndex = 0;
        }
        public TEID_ASYMMERTIC_ALG ulAlg;
        public byte [] uchE ;
        public byte [] uchM ;
        public byte [] S ;
        public int uiSessionKeyIndex;

        /**
         * Relies on reset to allocate, so a new key starts with 8, 256 and 80 zero bytes in uchE,
         * uchM and S.
         */
        public TEID_PUBLIC_KEY(){
            this.reset();
        }
    }
    public static class TEID_PRIVATE_KEY{
        public TEID_ASYMMERTIC_ALG ulAlg;
        /**
         * These initializers run before the constructor body and use TEID_MAX_RSA_PRIME_LEN from
         * below; as a compile-time constant it is 128 here regardless of declaration order.
         */
        public byte [] P = new byte[TEID_MAX_RSA_PRIME_LEN] ;
        public byte [] Q = new byte[TEID_MAX_RSA_PRIME_LEN] ;
        public byte [] DP= new byte[TEID_MAX_RSA_PRIME_LEN];
        public byte [] DQ= new byte[TEID_MAX_RSA_PRIME_LEN];
        public byte [] U = new byte[TEID_MAX_RSA_PRIME_LEN];
        public byte [] S = new byte[TEID_SM2_PRIVATE_PRIME_LEN];
        public int uiSessionKeyIndex ;
        public int uiSessionKeyLength ;
        /**
         * Package-private, so only code in this package can create one; it starts with five
         * 128-byte RSA arrays, a 48-byte S and both session key fields at zero.
         */
        TEID_PRIVATE_KEY(){
            Arrays.fill( P, (byte) 0 );
            Arrays.fill( Q, (byte) 0 );
            Arrays.fill( DP, (byte) 0 );
            Arrays.fill( DQ, (byte) 0 );
            Arrays.fill( U, (byte) 0 );
            Arrays.fill( S, (byte) 0 );
            uiSessionKeyIndex = 0 ;
            uiSessionKeyLength = 0;
        }
    }
    public static final int TEID_MAX_RSA_PRIME_LEN = 128 ;
    /**
     * 256 is twice TEID_MAX_RSA_PRIME_LEN; TEID_PUBLIC_KEY.reset sizes uchM to it.
     */
    public static final int TEID_MAX_RSA_PUBLIC_MODULUS_LEN = 256 ;
    public static final int TEID_MAX_RSA_PUBLIC_E_LEN = 8 ;

    public static final int TEID_SM2_PRIVATE_PRIME_LEN = 48 ;//SM2 私钥长度
    public static final int TEID_SM2_PUBLIC_PRIME_LEN = 80 ;//SM2 公钥长度
    public static final int TEID_MAX_SESSION_KEY_COUNT =5;//最大会话密钥个数
    public static final int TEID_MAX_SEC_KEY_VALUE_LEN = 32;

    /**
     * Held as strings like "5A", so equals comparisons are case-sensitive and "5a" would not
     * match.
     */
    public static final String   TAG_CARD_BANKNO = "57";
    public static final String   TAG_CARD_PAN = "5A";
    public static final String   CARD_BANKNO_SEP = "D";
    public static final String   CARD_PAN_SEP  = "F";
}
