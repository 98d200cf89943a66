/*
 * Defines the common base for eID card access, where operations report a long status code and
 * store failures in lastError. The one concrete card exchange is readFileChunk: it checks that a
 * reader is set and the offset is allowed, calls the subclass's selectFile, then builds a READ
 * BINARY APDU on handle and sends it through cardReader. setCardReader must therefore run before
 * any read. The bound helpers compare against the limit fields, which start at 0, so with defaults
 * any positive length, offset or data size fails.
 */
package com.cyletra.eid.sdk.apdu;

import cn.telvotec.card.apdu.ApduCommand;

import cn.telvotec.card.apdu.HexUtil;
import com.cyletra.eid.sdk.abstractReader.CardReader;
import com.cyletra.eid.sdk.data.ByteResult;
import com.cyletra.eid.sdk.data.eiduai.Constants;
import com.cyletra.eid.sdk.data.eiduai.UaiInfo;

import java.util.ArrayList;

public abstract class AbstractEidCard {
    /**
     * Set by readFileChunk and the bound checks on failure and never reset on success, so it can
     * still hold an older error after a call returns 0.
     */
    public long lastError = 0L;
    public CardSession cardSession;

    /**
     * Inclusive bounds read only by isInRange.
     */
    protected long rangeMin = 0L;
    protected long rangeMax = 0L;
    protected long maxLength = 0L;
    protected long maxOffset = 0L;
    protected long maxDataSize = 0L;
    protected int status = 0;
    /**
     * Passed to every ApduCommand that readFileChunk builds.
     */
    protected long handle = 0L;
    protected int sessionIndex = 0;
    /**
     * Stays null until setCardReader runs, and readFileChunk refuses to work without it.
     */
    protected CardReader cardReader = null;

    abstract public long getState();

    /**
     * readFileChunk sends its READ BINARY only when this returns 0, and otherwise passes this
     * result back unchanged.
     */
    public abstract long selectFile(int fid);

    public abstract long readRecord(int fid, int recordNumber, int length,
                                    ArrayList<Byte> data);

    // Selects the file and reads its content at the given offset with READ BINARY.
    protected final long readFileChunk(int fid, int offset, ArrayList<Byte> data)
    {
        long code = 0;
        // This is the only failure path here that writes the code into lastError itself before
        // returning.
        if (this.cardReader == null) {
            code = 3759341593L;
            this.lastError = code;
            return code;
        }
        // isWithinMaxOffset has already stored this same code in lastError, so it is only returned
        // here.
        if (!isWithinMaxOffset(offset)) {
            return 3759144973L;
        }

        code = selectFile(fid);
        if (code == 0L) {
            byte[] dataBytes = {0};

            ApduCommand apdu = new ApduCommand(this.handle,
                    ApduCommand.CardType.EID_SMART_CARD);
            // The offset is split into P1 as the high byte and P2 as the low byte, so offset 291
            // (0x0123) gives P1 0x01 and P2 0x23; the byte casts keep only the low 16 bits.
            byte p1 = (byte)(offset >> 8);
            byte p2 = (byte)(offset & 0xFF);
            byte cla = 0;
            // -80 is the byte 0xB0, the READ BINARY instruction, sent with class byte 0.
            byte ins = -80;

            apdu.setCommand(cla, ins, p1, p2, dataBytes);

            ByteResult respData = new ByteResult();
            ByteResult sw = new ByteResult();

            // A transport failure is returned as given by SendApdu, and the status word is then
            // not examined.
            code = this.cardReader.SendApdu(apdu.toBytes(), respData, sw);
            if (code != 0L) {
                this.lastError = code;
            } else {
                int resultCode = HexUtil.bytesToInt(sw.arrData);
                // 0x9000 is the ISO 7816 success status word
                if (resultCode != 36864) {
                    // The status word is ORed into the 0xe0100000 range, so status 0x6A82 becomes
                    // 0xE0106A82, and the caller's list is left untouched.
                    code = resultCode | 0xe0100000L;
                    this.lastError = code;
                } else {
                    // A null response body still counts as success, with nothing appended.
                    if (respData.arrData != null) {
                        // Bytes are appended after whatever the list already holds; it is not
                        // cleared first.
                        for (int i = 0; i < respData.arrData.length; i++) {
                            data.add( Byte.valueOf(respData.arrData[i]));
                        }
                    }
                    return 0L;
                }
            }
        }

        return code;
    }

    public abstract long symmetricInit(int keyIndex, Constants.TEID_SYMMERTIC_ALG alg,
                                       ArrayList<Byte> ivBytes);

    /**
     * Unless a subclass overrides it, this returns 0 and leaves outData as passed, as do
     * computeInteger, symmetricCryptWithIv, symmetricCryptAlt and symmetricDecrypt.
     */
    public long symmetricCrypt(int keyIndex, Constants.TEID_SYMMERTIC_MODE mode,
                               ArrayList<Byte> inData, Constants.TEID_SYMMERTIC_ALG alg,
                               ArrayList<Byte> ivBytes, ArrayList<Byte> outData)
    {
        return 0L;
    }

    public abstract long getRandomData(int length, ArrayList<Byte> outData);

    public abstract long exportPublicKey(Constants.TEID_ASYMMERTIC_ALG keyAlg,
                                         int keyIndex, Constants.TEID_PUBLIC_KEY pk, int pkLen,
                                         Constants.TEID_ASYMMERTIC_ALG keyFlag, Constants.TEID_EXPORT_PUBLICKEY_TYPE exportType,
                                         Constants.TEID_HASH_ALG hashAlg, ArrayList<Byte> outData);

    public abstract long asymmetricSign(Constants.TEID_ASYMMERTIC_ALG alg, int keyIndex,
                                        ArrayList<Byte> inData, ArrayList<Byte> outData);

    public abstract long hash(Constants.TEID_HASH_ALG alg, int length,
                              ArrayList<Byte> inData, ByteResult outData);

    public abstract long getAbilityInfo(UaiInfo.ABILITY_INFO abilityInfo);

    public abstract long getPinLengthLimits(UaiInfo.PinMinMaxLen plen);

    public abstract long verifyPin(String pin, UaiInfo.PinResult result);

    public abstract long changePin(String oldPin, String newPin, UaiInfo.PinResult result);

    public long computeInteger(ArrayList<Byte> inData, Constants.TEID_SYMMERTIC_ALG symmetricAlg,
                               int integerBytesLen, Constants.TEID_END_ORDER endOrder, UaiInfo.IntResult resultHexData,
                               Constants.TEID_ASYMMERTIC_ALG encAlg)
    {
        return 0L;
    }

    public abstract long setChannelEnabled(boolean em);

    public long symmetricCryptWithIv(boolean enc, int keyIndex, Constants.TEID_SYMMERTIC_MODE mode,
                                     int keyId, ArrayList<Byte> iv, ArrayList<Byte> inData, ArrayList<Byte> outData)
    {
        return 0L;
    }

    public long symmetricCryptAlt(boolean enc, Constants.TEID_SYMMERTIC_ALG alg, int keyId,
                                  Constants.TEID_SYMMERTIC_MODE mode, ArrayList<Byte> iv,
                                  ArrayList<Byte> inData, ArrayList<Byte> outData)
    {
        return 0L;
    }

    protected final void setCardReader(CardReader cardReader) {
        this.cardReader = cardReader;
    }

    /**
     * Both bounds are inclusive, so a value equal to rangeMin or rangeMax passes; a pass does not
     * clear lastError.
     */
    protected final boolean isInRange(long value) {
        boolean ic = true;
        if ((value < this.rangeMin) || (value > this.rangeMax)) {
            this.lastError = 3759144989L;
            ic = false;
        }
        return ic;
    }

    public long symmetricDecrypt(int keyIndex, Constants.TEID_SYMMERTIC_MODE mode,
                                 ArrayList<Byte> inData, Constants.TEID_SYMMERTIC_ALG alg, ArrayList<Byte> ivBytes,
                                 ArrayList<Byte> outData)
    {
        return 0L;
    }

    public abstract long asymmetricEncrypt(Constants.TEID_ASYMMERTIC_ALG alg, int keyIndex,
                                           ArrayList<Byte> inData, ArrayList<Byte> outData);

    public abstract long setSecureMode(boolean em);

    /**
     * Only the upper limit is checked, so a negative len passes, and so does a len equal to
     * maxLength.
     */
    protected final boolean isWithinMaxLength(long len) {
        boolean ic = true;
        if (len > this.maxLength) {
            this.lastError = 3759144990L;

            ic = false;
        }
        return ic;
    }

    /**
     * A negative offset is not rejected here.
     */
    protected final boolean isWithinMaxOffset(long offset) {
        boolean ic = true;
        if (offset > this.maxOffset) {
            this.lastError = 3759144973L;

            ic = false;
        }
        return ic;
    }

    /**
     * As with the other limits, a dataLen equal to maxDataSize is accepted.
     */
    protected final boolean isWithinMaxDataSize(long dataLen) {
        boolean ic = true;
        if (dataLen > this.maxDataSize) {
            this.lastError = 3759144991L;

            ic = false;
        }
        return ic;
    }
}
