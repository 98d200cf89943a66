/*
 * Pairs an int SID with one SnapInfo, both plain read-write properties; serializing a Snapshot
 * writes the SnapInfo along with it.
 */
package com.valleno.chat.modal;

import java.io.Serializable;

public class Snapshot implements Serializable{

    public Snapshot(int SID, SnapInfo SnapInfo) {
        this.SID = SID;
        this.SnapInfo = SnapInfo;
    }

    public Snapshot() {
    }

    private int SID;
    private SnapInfo SnapInfo;

    public int getSID() {
        return SID;
    }

    public void setSID(int SID) {
        this.SID = SID;
    }

    public SnapInfo getSnapInfo() {
        return SnapInfo;
    }

    public void setSnapInfo(SnapInfo SnapInfo) {
        this.SnapInfo = SnapInfo;
    }

    /**
     * Embeds SnapInfo's own toString, which prints every one of its fields, so this text is long;
     * a null SnapInfo prints as null.
     */
    @Override
    public String toString() {
        return "Snapshot{" +
                "SID=" + SID +
                ", SnapInfo=" + SnapInfo +
                '}';
    }
}
