/*
 * Declares card profile type 18 with the same single eight-byte AtrPattern as type 17, but sets no
 * header or candidate sequences.
 */
package com.cyletra.eid.sdk.apdu;

import java.util.ArrayList;

final class Type18Detector extends CardProfile {
    public Type18Detector() {
        type = 18;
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
        // matches returns false for every ATR, including an empty one, and does not read the
        // pattern set in the constructor.
        return false;
    }
}
