/*
 * Pairs a String SID with a SnapInfo, readable through the public fields or the accessors alike.
 */
package com.jalrovel.model;

import com.valleno.chat.modal.SnapInfo;

import java.io.Serializable;

public class  StateInfo implements Serializable {
    public String SID;
    public SnapInfo SnapInfo;

    public StateInfo() {
    }

    public StateInfo(String SID, SnapInfo snapInfo) {
        this.SID = SID;
        // SnapInfo here names the field, not the type.
        SnapInfo = snapInfo;
    }

    public String getSID() {
        return SID;
    }

    public void setSID(String SID) {
        this.SID = SID;
    }

    public SnapInfo getSnapInfo() {
        return SnapInfo;
    }

    public void setSnapInfo(SnapInfo snapInfo) {
        SnapInfo = snapInfo;
    }

    @Override
    public String toString() {
        return "StateInfo{" +
                "SID='" + SID + '\'' +
                ", SnapInfo=" + SnapInfo +
                '}';
    }
}
