/*
 * Generates a random HmacMD5 key as single-line Base64 and computes HmacMD5 digests of UTF-8 text
 * with such a key, rendered as lowercase hex through EncryptUtils.toHex. encryptHMAC expects the
 * key in the Base64 form that init produces. Both methods rethrow any failure as
 * IllegalStateException instead of returning null as EncryptUtils does.
 */
package com.valleno.baseplatform.core.util;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.KeyGenerator;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * HMAC 签名（HmacMD5）
 */
public class HMac {

    private static final String ALGORITHM = "HmacMD5";

    /** 生成随机密钥（Base64） */
    public static String init() {
        try {
            KeyGenerator generator = KeyGenerator.getInstance(ALGORITHM);
            return Base64.encodeToString(generator.generateKey().getEncoded(), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** 用 Base64 密钥计算 data 的 HMAC，小写十六进制 */
    public static String encryptHMAC(String data, String key) {
        try {
            Mac mac = Mac.getInstance(ALGORITHM);
            mac.init(new SecretKeySpec(Base64.decode(key, Base64.NO_WRAP), ALGORITHM));
            return EncryptUtils.toHex(mac.doFinal(data.getBytes(Charset.forName("UTF-8"))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
