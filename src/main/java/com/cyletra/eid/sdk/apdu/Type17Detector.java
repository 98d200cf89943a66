/*
 * Recognizes a type 17 card from its ATR bytes. matches first looks for the two-byte header, then
 * falls back to asking CardSession.containsBytes whether any candidate sequence occurs in the ATR.
 * The constructor fills the inherited fields that matches reads and also adds one AtrPattern,
 * which matches itself does not consult.
 */
package com.cyletra.eid.sdk.apdu;

import java.util.ArrayList;

final class Type17Detector extends CardProfile {
    public Type17Detector() {
        type = 17;
        header = new byte[2];
        header[0] = -122;
        header[1] = -122;
        candidates = new ArrayList<>();
        candidates.add(new byte[] {});
        candidates.add(new byte[] {});
        patterns = new ArrayList<>();
        AtrPattern pattern = new AtrPattern();
        pattern.bytes.add(Byte.valueOf((byte) -96));
        pattern.bytes.add(Byte.valueOf((byte) 0));
        pattern.bytes.add(Byte.valueOf((byte) 0));
        pattern.bytes.add(Byte.valueOf((byte) 0));
        pattern.bytes.add(Byte.valueOf((byte) 3));
        pattern.bytes.add(Byte.valueOf((byte) 69));
        pattern.bytes.add(Byte.valueOf((byte) 73));
        pattern.bytes.add(Byte.valueOf((byte) 68));
        patterns.add(pattern);
    }

    @Override
    public final boolean matches(byte[] atr) {
        int i;
        // Scan for the two header bytes, leaving at least three bytes after the match position
        for (i = 0; i < atr.length - 3 && (atr[i] != this.header[0] || atr[i + 1] != this.header[1]); i++) {
        }
        // The loop only stops early on a header hit, so i below the bound means the header was
        // found. For a 6-byte ATR the bound is 3, so a header at index 2 matches but one at index
        // 3 does not. ATRs shorter than 4 bytes skip straight to the candidates.
        if (i < atr.length - 3) {
            return true;
        }
        // Candidates are tried in list order and the first one contained in the ATR returns true.
        for (int i2 = 0; i2 < this.candidates.size(); i2++) {
            if (CardSession.containsBytes(this.candidates.get(i2), atr)) {
                return true;
            }
        }
        return false;
    }
}
