// Stand-in for an eID smart card (a device): answers ISO/IEC 7816-4/-8 interindustry APDUs from the state it holds (file system with its life cycle, PIN with retry counter, signing key and certificate, issuer data).
package stub.card;

import org.bouncycastle.x509.X509V3CertificateGenerator;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Date;

import javax.crypto.Cipher;
import javax.security.auth.x500.X500Principal;

public class StandInEidCard {
    public static final byte[] HISTORICAL_BYTES = {(byte) 0xA0, 0x00, 0x00, 0x00, 0x03, 0x45, 0x49, 0x44};
    private static final int PIN_TRIES = 3;

    private final KeyPair signKey;
    private final byte[] certificate;
    private final byte[] issuerId = {0x10, 0x01};
    private final byte[] carrierId = {0x12, 0x34, 0x56, 0x78, (byte) 0x9A, (byte) 0xBC, (byte) 0xDE, (byte) 0xF0};
    private String pin;
    private int triesLeft = PIN_TRIES;
    private boolean pinVerified;
    private int lifeCycle;
    private byte[] currentEf;
    private int keyRef;

    /** A card with the given user PIN, activated (life cycle 05) or not (04). */
    public StandInEidCard(String pin, boolean activated) {
        this.pin = pin;
        this.lifeCycle = activated ? 0x05 : 0x04;
        try {
            // Each instance makes a new key pair and certificate, so a card's identity lasts only
            // as long as the object.
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024, new SecureRandom());
            signKey = generator.generateKeyPair();
            X509V3CertificateGenerator cert = new X509V3CertificateGenerator();
            cert.setSerialNumber(new BigInteger(64, new SecureRandom()));
            cert.setIssuerDN(new X500Principal("CN=Stand-in eID CA,O=Stand-in,C=CN"));
            cert.setSubjectDN(new X500Principal("CN=Stand-in holder,SERIALNUMBER=" + toHex(carrierId) + ",C=CN"));
            cert.setNotBefore(new Date(System.currentTimeMillis() - 86400000L));
            cert.setNotAfter(new Date(System.currentTimeMillis() + 3650L * 86400000L));
            cert.setPublicKey(signKey.getPublic());
            cert.setSignatureAlgorithm("SHA1withRSA");
            X509Certificate x509 = cert.generate(signKey.getPrivate(), new SecureRandom());
            certificate = x509.getEncoded();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public byte[] getCertificate() {
        return certificate.clone();
    }

    public java.security.PublicKey getPublicKey() {
        return signKey.getPublic();
    }

    public int getTriesLeft() {
        return triesLeft;
    }

    /** One command in, the answer out: data followed by SW1 SW2. */
    public synchronized byte[] process(byte[] apdu) {
        if (apdu == null || apdu.length < 4) return sw(0x6700);
        // Only class byte 00 is taken, so the chained and secure-messaging commands that ISO
        // 7816-4 marks in the class byte are refused.
        if (apdu[0] != 0x00) return sw(0x6E00);
        int ins = apdu[1] & 0xFF, p1 = apdu[2] & 0xFF, p2 = apdu[3] & 0xFF;
        byte[] data = new byte[0];
        Integer le = null;
        if (apdu.length == 5) {
            le = apdu[4] & 0xFF;
        } else if (apdu.length > 5) {
            int lc = apdu[4] & 0xFF;
            // Only short length fields are read; an extended-length command, which ISO 7816-4 also
            // allows, fails this check.
            if (apdu.length != 5 + lc && apdu.length != 6 + lc) return sw(0x6700);
            data = Arrays.copyOfRange(apdu, 5, 5 + lc);
            if (apdu.length == 6 + lc) le = apdu[5 + lc] & 0xFF;
        }
        int max = le == null ? 0 : (le == 0 ? 256 : le);
        switch (ins) {
            case 0xA4:
                return select(p1, p2, data);
            case 0xB0:
                return readBinary(p1, p2, max);
            case 0x20:
                return verify(p2, data);
            case 0x24:
                return changeReference(p2, data);
            case 0x84:
                byte[] challenge = new byte[max == 0 ? 8 : max];
                new SecureRandom().nextBytes(challenge);
                return ok(challenge);
            case 0xCA:
                if (p1 == 0x00 && p2 == 0x42) return ok(issuerId);
                if (p1 == 0x00 && p2 == 0x45) return ok(carrierId);
                return sw(0x6A88);
            case 0x22:
                if (p1 != 0x41 || data.length != 3 || (data[0] & 0xFF) != 0x84) return sw(0x6A80);
                if (data[2] != 0x02) return sw(0x6A88);
                keyRef = data[2];
                return sw(0x9000);
            case 0x2A:
                return decipher(p1, p2, data);
            default:
                return sw(0x6D00);
        }
    }

    private byte[] select(int p1, int p2, byte[] data) {
        if (p1 != 0x00 || data.length != 2) return sw(data.length == 0 ? 0x6700 : 0x6A86);
        // Only the master file 3F00 can be selected; no other file is selectable by identifier.
        if (data[0] != 0x3F || data[1] != 0x00) return sw(0x6A82);
        currentEf = null;
        if (p2 == 0x0C) return sw(0x9000);
        byte[] fcp = {0x62, 0x0B, (byte) 0x82, 0x01, 0x38, (byte) 0x83, 0x02, 0x3F, 0x00, (byte) 0x8A, 0x01, (byte) lifeCycle};
        return ok(fcp);
    }

    private byte[] readBinary(int p1, int p2, int max) {
        int offset;
        if ((p1 & 0x80) != 0) {
            int sfi = p1 & 0x1F;
            // Short file identifiers 1 and 2 both give the certificate, the only file with
            // content.
            if (sfi != 1 && sfi != 2) return sw(0x6A82);
            currentEf = certificate;
            offset = p2;
        } else {
            if (currentEf == null) return sw(0x6986);
            offset = ((p1 & 0x7F) << 8) | p2;
        }
        if (offset >= currentEf.length) return sw(0x6B00);
        int n = Math.min(max == 0 ? 256 : max, currentEf.length - offset);
        byte[] out = Arrays.copyOfRange(currentEf, offset, offset + n);
        return n < (max == 0 ? 256 : max) ? concat(out, 0x6282) : ok(out);
    }

    private byte[] verify(int p2, byte[] data) {
        if (p2 != 0x01) return sw(0x6A88);
        if (triesLeft == 0) return sw(0x6983);
        if (data.length == 0) return sw(pinVerified ? 0x9000 : 0x63C0 | triesLeft);
        String given = pinFromBlock(data);
        if (given == null) return sw(0x6A80);
        if (!given.equals(pin)) {
            pinVerified = false;
            triesLeft--;
            return sw(triesLeft == 0 ? 0x6983 : 0x63C0 | triesLeft);
        }
        triesLeft = PIN_TRIES;
        pinVerified = true;
        return sw(0x9000);
    }

    private byte[] changeReference(int p2, byte[] data) {
        if (data.length != 16) return sw(0x6700);
        byte[] answer = verify(p2, Arrays.copyOf(data, 8));
        if ((answer[0] & 0xFF) != 0x90) return answer;
        String newPin = pinFromBlock(Arrays.copyOfRange(data, 8, 16));
        if (newPin == null) return sw(0x6A80);
        pin = newPin;
        return sw(0x9000);
    }

    private byte[] decipher(int p1, int p2, byte[] data) {
        if (p1 != 0x80 || p2 != 0x86) return sw(0x6A86);
        if (keyRef != 0x02) return sw(0x6985);
        if (!pinVerified) return sw(0x6982);
        if (data.length < 2 || data[0] != 0x00) return sw(0x6A80);
        try {
            Cipher rsa = Cipher.getInstance("RSA/ECB/NoPadding");
            rsa.init(Cipher.DECRYPT_MODE, signKey.getPrivate());
            return ok(rsa.doFinal(Arrays.copyOfRange(data, 1, data.length)));
        } catch (Exception e) {
            return sw(0x6A80);
        }
    }

    /** ISO 9564 format 2: 2L, the digits, F padding. */
    private static String pinFromBlock(byte[] block) {
        if (block.length != 8) return null;
        String hex = toHex(block);
        if (hex.charAt(0) != '2') return null;
        int len = Integer.parseInt(hex.substring(1, 2), 16);
        if (len < 1 || len > 14) return null;
        // Filler nibbles after the digits go unchecked, though format 2 requires them all to be F.
        String digits = hex.substring(2, 2 + len);
        return digits.matches("[0-9]+") ? digits : null;
    }

    private static byte[] ok(byte[] data) {
        return concat(data, 0x9000);
    }

    private static byte[] sw(int sw) {
        return new byte[]{(byte) (sw >> 8), (byte) sw};
    }

    private static byte[] concat(byte[] data, int sw) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(data, 0, data.length);
        out.write(sw >> 8);
        out.write(sw);
        return out.toByteArray();
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02X", b & 0xFF));
        return sb.toString();
    }
}
