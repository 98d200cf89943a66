/*
 * Recognises a card profile from ATR bytes by scanning for a fixed two-byte header and, if none is
 * found, by testing each candidate sequence with CardSession.containsBytes. The constructor also
 * fills in the type, the header, two candidates and one ATR pattern.
 */
package com.cyletra.eid.sdk.apdu;

import java.util.ArrayList;

final class AidSelector extends CardProfile {
    public AidSelector() {
        this.type = 4;
        this.header = new byte[2];
        byte[] header = this.header;
        header[0] = -122;
        header[1] = -120;
        this.candidates = new ArrayList<>();
        this.candidates.add(new byte[0]);
        this.candidates.add(new byte[0]);
        this.patterns = new ArrayList<>();
        CardProfile.AtrPattern atrPattern = new CardProfile.AtrPattern();
        atrPattern.bytes.add((byte) -96);
        atrPattern.bytes.add((byte) 0);
        atrPattern.bytes.add((byte) 0);
        atrPattern.bytes.add((byte) 0);
        atrPattern.bytes.add((byte) 3);
        atrPattern.bytes.add((byte) 69);
        atrPattern.bytes.add((byte) 73);
        atrPattern.bytes.add((byte) 68);
        this.patterns.add(atrPattern);
    }

    @Override // com.cyletra.eid.sdk.apdu.CardProfile
    public final boolean matches(byte[] atr) {
        int i = 0;
        // Only pairs that start before atr.length - 3 are tested, so for a 10-byte ATR the last
        // pair checked is at indexes 6 and 7. An ATR of 3 bytes or fewer skips the scan.
        while (i < atr.length - 3) {
            if (atr[i] != this.header[0] || atr[i + 1] != this.header[1]) {
                i++;
            } else {
                return true;
            }
        }
        if (i >= atr.length - 3) {
            // The candidates are tried in list order, and the first that containsBytes accepts
            // returns true.
            for (int j = 0; j < this.candidates.size(); j++) {
                if (CardSession.containsBytes(this.candidates.get(j), atr)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
