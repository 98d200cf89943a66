/*
 * Pairs an int SID with one Psdb record and prints both; the Psdb field shares its name with its
 * class.
 */
package com.jalrovel.model.sz;

public class SnapData {
    private int SID;
    private Psdb Psdb;

    /**
     * The fully qualified com.jalrovel.model.sz.Psdb names the same class as the field's type.
     */
    public SnapData(int SID, com.jalrovel.model.sz.Psdb psdb) {
        this.SID = SID;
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

    public com.jalrovel.model.sz.Psdb getPsdb() {
        return Psdb;
    }

    public void setPsdb(com.jalrovel.model.sz.Psdb psdb) {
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
