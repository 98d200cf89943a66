/*
 * Adapts a DcCardReader to the CardReader interface and turns its return codes into long error
 * codes of the form 0xe0150000 OR a small reason. sendApdu splits each reply into data and a
 * two-byte status word, using buffers that are reused on every call.
 */
package com.veltefen.sdk;

import cn.telvotec.defines.ByteResult;
import cn.telvotec.reader.CardReader;

import com.decard.ble.cardreader.DcCardReader;

import java.util.Arrays;

public class DcReader extends CardReader {
    public static final long ERR_BLE_NOT_SUPPORTED = 1;
    public static final long ERR_BLE_NOT_CONNECTED = 2;
    public static final long ERR_CARD_NOT_PREPARE = 3;
    public static final long ERR_BLE_CONNECT_FAILED = 4;
    public static final long ERR_POWER_ON_FAILED = 5;
    public static final long ERR_POWER_OFF_FAILED = 6;
    public static final long ERR_OTHERS = 8;

    private DcCardReader reader = null;
    /**
     * 1022 bytes, which leaves room for the 2 status bytes within 1024.
     */
    private byte[] buffer = new byte[1024 - 2];
    private byte[] statusWord = new byte[2];

    public DcReader(Object reader) {
        super(reader);

        this.reader = (DcCardReader) reader;
    }

    @Override
    public long openDevice() {
        if (0 != reader.OpenDevice()) {
            // For example, ERR_POWER_ON_FAILED gives 0xe0150005.
            return (0xe0150000L | ERR_POWER_ON_FAILED);
        }
        return 0;
    }

    @Override
    public long closeDevice() {
        if (0 != reader.CloseDevice()) {
            return (0xe0150000L | ERR_POWER_OFF_FAILED);
        }
        return 0;
    }

    @Override
    public long getDeviceState() {
        // Connect state 2 is the one treated as connected; any other state is reported before the
        // device itself is queried.
        if (reader.getConnectState() != 2) {
            return (0xe0150000L | ERR_BLE_NOT_CONNECTED);
        }

        long ret = reader.GetDeviceState();
        // Device state 5 counts as ready and maps to 0; other values are folded into the error
        // base, so 3 gives 0xe0150003.
        if (5 == ret) {
            return 0;
        }

        return (0xe0150000L | ret);
    }

    @Override
    public byte[] getCardATS() {
        return reader.GetCardATS();
    }

    @Override
    public byte[] getSelectResponse() {
        return null;
    }

    @Override
    public long sendApdu(byte[] command, ByteResult response, ByteResult status) {
        Arrays.fill(buffer, (byte) 0);
        Arrays.fill(statusWord, (byte) 0);

        // ret counts the reply bytes, including the two-byte status word.
        long ret = reader.SendApdu(command, buffer, statusWord);
        if (0 < ret) {
            if (2 < ret) {
                status.data = Arrays.copyOf(statusWord, statusWord.length);
                // A ret of 10 yields 8 data bytes; a ret of 1 or 2 fills only the status and
                // leaves response as it was.
                response.data = new byte[(int) ret - 2];
                System.arraycopy(buffer, 0, response.data, 0, response.data.length);
            } else {
                status.data = Arrays.copyOf(statusWord, statusWord.length);
            }
            return 0;
        }

        // A ret of 0 gives the bare base 0xe0150000, and a negative ret gives ERR_OTHERS.
        return (0xe0150000L | (ret < 0 ? ERR_OTHERS : ret));
    }

    @Override
    public long reset() {
        // Reset, lock and unlock always report ERR_OTHERS.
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
