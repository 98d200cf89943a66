/*
 * Pairs an integer SID with one Psdb object as a mutable holder; toString embeds the Psdb's own
 * toString output.
 */
package com.jalrovel.modal.sz;

public class SnapData {
    private int SID;
    private Psdb Psdb;

    public SnapData(int SID, Psdb psdb) {
        this.SID = SID;
        // The field shares its name with the type Psdb; in this expression the name means the
        // field, so this assigns it.
        Psdb = psdb;
    }

    public SnapData() {
    }

    public int getSID() {
        return SID;
    }

    public void setSID(int SID) {
        this.SID = SID;
    }

    public Psdb getPsdb() {
        return Psdb;
    }

    public void setPsdb(Psdb psdb) {
        Psdb = psdb;
    }

    @Override
    public String toString() {
        return "SnapData{" +
                "SID=" + SID +
                ", Psdb=" + Psdb +
                '}';
    }
}
