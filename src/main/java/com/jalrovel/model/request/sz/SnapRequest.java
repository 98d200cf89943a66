package com.jalrovel.model.request.sz;

import java.io.Serializable;

/**
 * Body of the snapshot and static-data calls: the security id.
 */
public class SnapRequest implements Serializable {
    private int SID;

    public SnapRequest() {
    }

    public int getSID() {
        return SID;
    }

    public void setSID(int SID) {
        this.SID = SID;
    }

}
