package com.veltefen.sdk;

import android.nfc.tech.IsoDep;

import cn.telvotec.defines.ByteResult;
import cn.telvotec.reader.CardReader;

import java.io.IOException;
import java.util.Arrays;

/**
 * Adapts an NFC IsoDep tag to CardReader, as DcReader does for the Bluetooth reader. Errors are
 * 0xe0150000 ORed with a code.
 */
public class NfcReader extends CardReader {
    public static final long ERR_NOT_CONNECTED = 2;
    public static final long ERR_CONNECT_FAILED = 4;
    public static final long ERR_POWER_OFF_FAILED = 6;
    public static final long ERR_TRANSCEIVE_FAILED = 7;
    public static final long ERR_OTHERS = 8;

    private final IsoDep isoDep;

    public NfcReader(Object reader) {
        super(reader);
        this.isoDep = (IsoDep) reader;
    }

    @Override
    public long openDevice() {
        try {
            if (!isoDep.isConnected()) {
                isoDep.connect();
            }
            return 0;
        } catch (IOException e) {
            return (0xe0150000L | ERR_CONNECT_FAILED);
        }
    }

    @Override
    public long closeDevice() {
        try {
            isoDep.close();
            return 0;
        } catch (IOException e) {
            return (0xe0150000L | ERR_POWER_OFF_FAILED);
        }
    }

    @Override
    public long getDeviceState() {
        return isoDep.isConnected() ? 0 : (0xe0150000L | ERR_NOT_CONNECTED);
    }

    /** An ISO 14443-4 type A tag gives its historical bytes, a type B tag its higher-layer response. */
    @Override
    public byte[] getCardATS() {
        byte[] ats = isoDep.getHistoricalBytes();
        return ats != null ? ats : isoDep.getHiLayerResponse();
    }

    @Override
    public byte[] getSelectResponse() {
        return null;
    }

    /** The answer's last two bytes are the status word; the bytes before them are the data. */
    @Override
    public long sendApdu(byte[] command, ByteResult response, ByteResult status) {
        try {
            byte[] answer = isoDep.transceive(command);
            if (answer == null || answer.length < 2) {
                return (0xe0150000L | ERR_TRANSCEIVE_FAILED);
            }
            response.data = Arrays.copyOf(answer, answer.length - 2);
            status.data = Arrays.copyOfRange(answer, answer.length - 2, answer.length);
            return 0;
        } catch (IOException e) {
            return (0xe0150000L | ERR_TRANSCEIVE_FAILED);
        }
    }

    @Override
    public long reset() {
        return (0xe0150000L | ERR_OTHERS);
    }

    @Override
    public long lock() {
        return (0xe0150000L | ERR_OTHERS);
    }

    @Override
    public long unlock() {
        return (0xe0150000L | ERR_OTHERS);
    }
}
