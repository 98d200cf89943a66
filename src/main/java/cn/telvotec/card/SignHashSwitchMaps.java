/*
 * Ordinal-indexed tables giving signature algorithms codes 1 to 3 (SHA1 with RSA, SHA256 with RSA,
 * SM3 with SM2) and hash algorithms codes 1 to 3 (SHA1, SHA256, SM3). Constants without an entry
 * stay 0. Each assignment catches NoSuchFieldError, so a constant missing at runtime leaves only
 * its own slot at 0.
 */
package cn.telvotec.card;

import cn.telvotec.defines.HashAlg;
import cn.telvotec.defines.SignAlg;

final class SignHashSwitchMaps {
   static final int[] signAlgMap = new int[SignAlg.values().length];
   static final int[] hashAlgMap;

   static {
      try {
         signAlgMap[SignAlg.TEID_ALG_SHA1_WITH_RSA.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         signAlgMap[SignAlg.TEID_ALG_SHA256_WITH_RSA.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         signAlgMap[SignAlg.TEID_ALG_SM3_WITH_SM2.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }

      // The final hashAlgMap is assigned once inside the static block, before any of its entries
      // are written.
      hashAlgMap = new int[HashAlg.values().length];

      try {
         hashAlgMap[HashAlg.TEID_ALG_SHA1.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         hashAlgMap[HashAlg.TEID_ALG_SHA256.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         hashAlgMap[HashAlg.TEID_ALG_SM3.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
   }
}
