/*
 * Serializable wrapper around a single private int SID, with a getter and setter.
 */
package com.jalrovel.model;

import java.io.Serializable;

public class BanKuaiInfoEntity implements Serializable {

    private int SID;


    public int getSID() {
        return SID;
    }

    public void setSID(int SID) {
        this.SID = SID;
    }
}
