/*
 * Signs request data in two rounds: HMAC-SHA256 with a fixed key literal, then a 32-character MD5
 * of that result.
 */
package com.sz.strategy.helper;

import com.valleno.baseplatform.core.util.EncryptUtils;
import com.valleno.baseplatform.core.util.MD5;

import java.security.NoSuchAlgorithmException;

public class VallenoEncryptHelper {
    public static String getSignature(String originalData) {
        String middleData = EncryptUtils.encryptHmacSHA256ToString(originalData, "YOUR_SIGNATURE_KEY");
        String destData = null;
        try {
            destData = MD5.getMD5_32(middleData);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // If MD5 is unavailable, the exception is only printed and null is returned, which
        // concatenates into URLs as "null".
        return destData;
    }
}
