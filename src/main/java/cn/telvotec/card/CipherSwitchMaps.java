/*
 * Lookup tables indexed by enum ordinal that turn cipher mode, symmetric algorithm, card role, key
 * usage and asymmetric algorithm constants into small integer codes starting at 1. Each array is
 * sized by its enum's values().length, so every constant has a slot. A constant given no entry
 * keeps Java's default of 0. Each assignment sits in its own try block catching NoSuchFieldError,
 * so a constant missing at runtime leaves only its own slot at 0 while the other entries are still
 * filled.
 */
package cn.telvotec.card;

import cn.telvotec.card.types.AsymAlg;
import cn.telvotec.card.types.CardRole;
import cn.telvotec.card.types.CipherMode;
import cn.telvotec.card.types.KeyUsage;
import cn.telvotec.card.types.SymAlg;

final class CipherSwitchMaps {
   private static int[] cipherModeMap = new int[CipherMode.values().length];
   private static int[] symAlgMap = new int[SymAlg.values().length];
   static final int[] roleMap = new int[CardRole.values().length];
   static final int[] keyUsageMap = new int[KeyUsage.values().length];
   static final int[] asymAlgMap = new int[AsymAlg.values().length];

   static {
      try {
         // For example, the slot at TEID_MODE_ECB's ordinal holds 1 and the one for TEID_MODE_CBC
         // holds 2.
         cipherModeMap[CipherMode.TEID_MODE_ECB.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         cipherModeMap[CipherMode.TEID_MODE_CBC.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         symAlgMap[SymAlg.TEID_ALG_SSF33.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         symAlgMap[SymAlg.TEID_ALG_SMS4.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         symAlgMap[SymAlg.TEID_ALG_DES.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }

      try {
         symAlgMap[SymAlg.TEID_ALG_TDES.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }

      try {
         symAlgMap[SymAlg.TEID_ALG_TDES_192.ordinal()] = 5;
      } catch (NoSuchFieldError e) {
      }

      try {
         // Roles map to 1 for user and 2 for admin; key usages below map to 1 for exchange and 2
         // for sign.
         roleMap[CardRole.TEID_ROLE_USER.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         roleMap[CardRole.TEID_ROLE_ADMIN.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         keyUsageMap[KeyUsage.TEID_KEY_EXCHANGE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         keyUsageMap[KeyUsage.TEID_SIGN.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         // Asymmetric algorithms take codes 1 to 4 in the order RSA1024, RSA1280, RSA2048, SM2.
         asymAlgMap[AsymAlg.TEID_ALG_RSA1024.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         asymAlgMap[AsymAlg.TEID_ALG_RSA1280.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         asymAlgMap[AsymAlg.TEID_ALG_RSA2048.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }

      try {
         asymAlgMap[AsymAlg.TEID_ALG_SM2.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }
   }
}
