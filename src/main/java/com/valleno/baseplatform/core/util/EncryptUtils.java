/*
 * Computes an HMAC-SHA256 over UTF-8 bytes and renders digests as lowercase hex; HMac reuses
 * toHex.
 */
package com.valleno.baseplatform.core.util;

import java.nio.charset.Charset;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密
 */
public class EncryptUtils {

    /** HmacSHA256，小写十六进制，失败时返回 null */
    public static String encryptHmacSHA256ToString(String data, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(Charset.forName("UTF-8")), "HmacSHA256"));
            return toHex(mac.doFinal(data.getBytes(Charset.forName("UTF-8"))));
        } catch (Exception e) {
            return null;
        }
    }

    static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xff lifts a negative byte into 0–255 so %02x always gives two digits;
            // for example -1 becomes ff and 10 becomes 0a.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
