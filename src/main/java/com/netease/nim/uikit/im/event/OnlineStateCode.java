/*
 * Three online states, each carrying an int code; getValue returns the code and getOnlineStateCode
 * turns a code back into its state.
 */
package com.netease.nim.uikit.im.event;

public enum OnlineStateCode {

    Online(0),
    Busy(1),
    Offline(2);

    OnlineStateCode(int netState) {
        this.value = netState;
    }

    private int value = 0;

    public int getValue() {
        return this.value;
    }

    /**
     * Maps 0, 1 and 2 to Online, Busy and Offline; any other value returns null, so callers must
     * check for it.
     */
    public static OnlineStateCode getOnlineStateCode(int value) {
        switch (value) {
            case 0:
                return Online;
            case 1:
                return Busy;
            case 2:
                return Offline;
            default:
                return null;
        }
    }
}
