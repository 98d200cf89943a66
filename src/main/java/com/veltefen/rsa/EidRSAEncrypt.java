/*
 * Turns a freshly generated RSA key pair into the material added to an account request. That
 * material is a Base64 PKCS#10 certificate request, whose subject carries the escaped agency name
 * and a hash of the agency address, and a SHA256-with-RSA signature over a hex-decoded device
 * number. Helper methods hash, hex-format and escape the subject values, and failures surface as
 * EidCardException code 900.
 */
package com.veltefen.rsa;

import android.util.Base64;

import com.veltefen.sdk.EidCardException;

import java.io.UnsupportedEncodingException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.Security;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.security.auth.x500.X500Principal;

import org.bouncycastle.jce.PKCS10CertificationRequest;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.util.encoders.Hex;
import org.json.JSONObject;

/**
 * 签名
 *
 */
public class EidRSAEncrypt {

    public EidRSAEncrypt() {
    }

    /**
     * Rebuilds the private key from its PKCS#8 encoding, signs the hex-decoded input and returns
     * the signature as unwrapped Base64; any failure, including non-hex input such as "0G",
     * becomes code 900.
     */
    public static String sign(String deviceNumber, byte[] privateKeyData) throws EidCardException {
        try {
            PKCS8EncodedKeySpec signingKeySpec = new PKCS8EncodedKeySpec(privateKeyData);
            KeyFactory keyRsa = KeyFactory.getInstance("RSA");
            PrivateKey privateKey = keyRsa.generatePrivate(signingKeySpec);
            Signature signature = Signature.getInstance("SHA256WithRSA");
            signature.initSign(privateKey);
            // Hex.decode turns "0A1B" into the two bytes 0x0A and 0x1B, so it is these bytes, not
            // the text, that get signed.
            signature.update(Hex.decode(deviceNumber));
            byte[] signatureData = signature.sign();
            return android.util.Base64.encodeToString(signatureData, android.util.Base64.NO_WRAP);
        } catch (Exception e) {
            throw new EidCardException(900, "");
        }
    }

    /**
     * Hashes the Base64 text of the UTF-8 input, not the raw input, and returns 64 uppercase hex
     * characters; on an encoding error it returns the empty string.
     */
    private static String sha256Hex(String numberCard) {
        String address = "";

        try {
            String numberCardByBase64 = new String(Base64.encodeToString(numberCard.getBytes("UTF-8"), android.util.Base64.NO_WRAP));
            address = toHexString(sha256(numberCardByBase64.getBytes("UTF-8")));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return address;
    }

    private static byte[] sha256(byte[] byteArr) {
        byte[] sha256_result = null;
        // The provider is passed in directly, so this digest does not depend on BouncyCastle being
        // registered globally.
        BouncyCastleProvider provider = new BouncyCastleProvider();

        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256", provider);
            sha256_result = md.digest(byteArr);
            return sha256_result;
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException("不支持的算法:" + "SHA-256");
        }
    }

    private static String toHexString(byte[] bytes) {
        String result = "";

        for(int i = 0; i < bytes.length; ++i) {
            // Masking with 255 removes the sign: byte -1 becomes 255, which is "ff", and byte 5
            // becomes "5", which is padded to "05" below.
            String hex = Integer.toHexString(bytes[i] & 255);
            if(hex.length() == 1) {
                result = result + "0" + hex;
            } else {
                result = result + hex;
            }
        }

        return result.toUpperCase();
    }

    /**
     * Puts a backslash before each DN special character wherever it appears, and before a space
     * only at the start or end, so "A,B " becomes "A\,B\ " and the value stays inside its CN
     * component.
     */
    private static String escapeDnValue(String value) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (",=+<>#;\\\"".indexOf(c) >= 0 || (c == ' ' && (i == 0 || i == value.length() - 1))) {
                sb.append('\\');
            }
            sb.append(c);
        }
        return sb.toString();
    }

    public static JSONObject eIDRSAForHK(JSONObject jsonObject, String deviceNumber, String agencyName, String agencyAddr, KeyPair keyPair) {
        try {
            try {
                String subject = "CN=" + escapeDnValue(agencyName) + "," + "O=" + "issuer.example" + "," + "OU=" + sha256Hex(agencyAddr) + "," + "C=" + "CN";
                // Registers BouncyCastle globally before the request is built; adding it again
                // when it is already present has no effect.
                Security.addProvider(new BouncyCastleProvider());
                // The request is signed with the private key of the same pair, which shows
                // possession of the public key it carries.
                PKCS10CertificationRequest certRequest = new PKCS10CertificationRequest("SHA256WithRSA", new X500Principal(subject), keyPair.getPublic(), null, keyPair.getPrivate());
                String p10 = android.util.Base64.encodeToString(certRequest.getEncoded("DER"), android.util.Base64.NO_WRAP);
                // deviceNumber must be hex text, for the same reason as in sign.
                String prikey_sign = sign(deviceNumber, keyPair.getPrivate().getEncoded());
                jsonObject.put("prikey_sign", prikey_sign);
                jsonObject.put("p10", p10);
                // 30 is stored as a JSON number, not a string.
                jsonObject.put("pubkey_algorithm", 30);
                return jsonObject;
            } catch (Exception e) {
                // Every failure becomes code 900, and the outer catch rethrows it unchecked
                // because this method declares no exceptions.
                throw new EidCardException(900, "");
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the checked exception passes through unchanged
        // while the compiler sees only a RuntimeException.
        throw (T) thrown;
    }
}
