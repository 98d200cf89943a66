// Stand-in for the Bluetooth card reader (com.decard.ble.cardreader): a reader that connects to any address and holds a stand-in eID card (stub.card.StandInEidCard) in its slot.
package com.decard.ble.cardreader;

import android.content.Context;

import stub.card.StandInEidCard;

public class DcCardReader {
    private final StandInEidCard card = new StandInEidCard("123456", true);
    private boolean initialised;
    private boolean connected;
    private boolean powered;

    public DcCardReader(Context context) {
    }

    public boolean init() {
        initialised = true;
        return true;
    }

    /** 77 when connected. */
    public int connect(String address) {
        if (!initialised || address == null) return -1;
        connected = true;
        return 77;
    }

    public void disconnect() {
        connected = false;
        powered = false;
    }

    /** 2 when connected, 0 otherwise. */
    public int getConnectState() {
        return connected ? 2 : 0;
    }

    public int OpenDevice() {
        if (!connected) return -1;
        powered = true;
        return 0;
    }

    public int CloseDevice() {
        powered = false;
        return 0;
    }

    /** 5 when a card is powered in the slot. */
    public int GetDeviceState() {
        return powered ? 5 : 1;
    }

    public byte[] GetCardATS() {
        return powered ? StandInEidCard.HISTORICAL_BYTES.clone() : null;
    }

    /** The card's data into buffer, its status word into sw; returns data length + 2, or -1. */
    public int SendApdu(byte[] command, byte[] buffer, byte[] sw) {
        if (!powered) return -1;
        byte[] answer = card.process(command);
        int n = answer.length - 2;
        System.arraycopy(answer, 0, buffer, 0, Math.min(n, buffer.length));
        sw[0] = answer[n];
        sw[1] = answer[n + 1];
        return answer.length;
    }
}
