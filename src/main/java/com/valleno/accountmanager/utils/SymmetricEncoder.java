/*
 * Encrypts UTF-8 text with AES in CBC mode, using the given key and IV strings, and returns the
 * result as one line of Base64.
 */
package com.valleno.accountmanager.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 对称加密（CBC，PKCS5 填充），结果为 base64 文本
 */
public class SymmetricEncoder {

    public static String encrypt(String content, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The key text must be 16, 24 or 32 UTF-8 bytes and the IV 16, or init throws; 5 bytes of
        // content pad to one 16-byte block, which is 24 Base64 characters.
        SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }
}
