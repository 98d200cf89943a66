/*
 * Computes the MD5 digest of a string's UTF-8 bytes as lowercase hex. getMD5 is the same call, and
 * SZpsd wraps it so callers need not handle NoSuchAlgorithmException, rethrowing it unchecked
 * instead.
 */
package com.valleno.baseplatform.core.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要
 */
public class MD5 {

    /** 32 位小写十六进制 MD5 */
    public static String getMD5_32(String data) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        byte[] bytes = digest.digest(data.getBytes(Charset.forName("UTF-8")));
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Each byte becomes two hex digits, so the 16 digest bytes give exactly 32 characters.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    public static String getMD5(String data) throws NoSuchAlgorithmException {
        return getMD5_32(data);
    }

    /** 密码摘要：发送给服务器的密码 */
    public static String SZpsd(String password) {
        try {
            return getMD5_32(password);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
