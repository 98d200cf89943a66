/*
 * Encrypts a UTF-8 string with single DES and returns the result as Base64 without line breaks.
 */
package com.valleno.baseplatform.core.util;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES 加密（ECB/PKCS5Padding，密钥取前 8 字节），结果为 Base64
 */
public class DesUtil {

    public static String encrypt(String data, String key) throws Exception {
        // DESKeySpec throws if the key has fewer than 8 bytes and ignores the bytes after the
        // eighth, so keys sharing their first 8 bytes give the same output.
        SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes(Charset.forName("UTF-8"))));
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKey);
        return Base64.encodeToString(cipher.doFinal(data.getBytes(Charset.forName("UTF-8"))), Base64.NO_WRAP);
    }
}
