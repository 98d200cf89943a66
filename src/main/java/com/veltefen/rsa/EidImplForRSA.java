/*
 * Builds a signed account-opening request from an eID card and a fresh RSA key. newInstance
 * generates a 2048-bit key pair into a static field that the single shared instance uses.
 * eIDBrokerageAccountForHK has the card sign a timestamped string, then hands the result and that
 * key pair to EidRSAEncrypt, which adds a certificate request and a key signature.
 * eIDSignCertificate signs with the same private key and then clears it, so each request cycle
 * must start with newInstance.
 */
package com.veltefen.rsa;

import android.util.Base64;

import com.veltefen.sdk.EidCard;
import com.veltefen.sdk.EidCardException;
import com.veltefen.sdk.utils.Utils;

import java.io.UnsupportedEncodingException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class EidImplForRSA implements EIDBrokerageAccount {
    private static EidImplForRSA instance = new EidImplForRSA();
    /**
     * Set by newInstance and cleared by eIDSignCertificate; every call between those two works on
     * the same pair.
     */
    private static KeyPair keyPair;

    public static EIDBrokerageAccount newInstance() {
        // A new key pair is made on every call and replaces any earlier one, although the returned
        // object is always the same instance.
        keyPair = generateRsaKeyPair();
        return instance;
    }

    private static KeyPair generateRsaKeyPair() {
        KeyPairGenerator keyPairGenerator = null;

        try {
            keyPairGenerator = KeyPairGenerator.getInstance("RSA");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        // 2048-bit modulus, seeded from a new SecureRandom.
        keyPairGenerator.initialize(2048, new SecureRandom());
        return keyPairGenerator.generateKeyPair();
    }

    @Override
    public JSONObject eIDBrokerageAccountForHK(EidCard eidCard, String pin, String deviceNum, String gmtime, String agencyName, String agencyAddr) throws EidCardException {
        if (!eidCard.isEidCard()) {
            throw new EidCardException(100, "");
        } else {
            String sequenceId = UUID.randomUUID().toString();
            // The signed text joins four values with colons: bizTime "T", sequence id "U", gmtime
            // "G" and device "D" give "T:U:G:D".
            String stringSign = (new StringBuilder()).append(Utils.getBizTime()).append(":").append(sequenceId).append(":").append(gmtime).append(":").append(deviceNum).toString();
            byte[] dataToSign = null;

            try {
                dataToSign = stringSign.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new EidCardException(900, "");
            }

            String eidCarrierId = eidCard.getCarrierId();
            String eidCertId = eidCard.getEidCertId();
            byte[] signData = null;
            // With the Bluetooth card, sign below logs in with the PIN again, so a wrong PIN
            // already fails here with code 400 or 401.
            eidCard.verifyPIN(pin);
            // Algorithm value 20; the Bluetooth card implementation maps it to SHA1 with RSA,
            // matching the eidSignAlgorithm field written below.
            signData = eidCard.sign(pin, dataToSign, 20);
            // A missing carrier id, cert id or signature ends in code 500 rather than a partial
            // request.
            if (Utils.isAllNotNull(eidCarrierId, eidCertId) && signData != null) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject();
                    jsonObject.put("sequenceId", sequenceId);
                    jsonObject.put("appId", "YOUR_APP_ID");
                    jsonObject.put("idType", "01");
                    jsonObject.put("name", agencyName);
                    jsonObject.put("idnum", agencyAddr);
                    jsonObject.put("idCarrier", eidCarrierId);
                    // The exact signed bytes are sent Base64-encoded so the receiver can check the
                    // card signature against them.
                    jsonObject.put("dataToSign", Base64.encodeToString(dataToSign, android.util.Base64.NO_WRAP));
                    jsonObject.put("eidSign", Base64.encodeToString(signData, Base64.NO_WRAP));
                    jsonObject.put("eidSignAlgorithm", "20");
                    jsonObject.put("eidCertId", eidCertId);
                    jsonObject.put("extension", "");
                } catch (JSONException e) {
                    throw new EidCardException(900, "");
                }

                return EidRSAEncrypt.eIDRSAForHK(jsonObject, deviceNum, agencyName, agencyAddr, keyPair);
            } else {
                throw new EidCardException(500, "");
            }
        }
    }

    @Override
    public String eIDSignCertificate(String authCode) throws EidCardException {
        // authCode is hex-decoded before signing, so it must be an even-length hex string or the
        // call fails with code 900; it also needs a key pair from newInstance.
        String dev_res_sign = EidRSAEncrypt.sign(authCode, keyPair.getPrivate().getEncoded());
        // Clearing the pair makes this its last use; another request needs newInstance first.
        keyPair = null;
        return dev_res_sign;
    }
}
