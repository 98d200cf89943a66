/*
 * Groups a list of FenShiEntity items with a total count and a float previous-close value, set
 * through the three-argument constructor or the setters. Nothing ties totalNumber to the list's
 * size, so callers must keep the two consistent themselves.
 */
package com.jalrovel.model.local;

import java.util.List;

public class FenShiData {

    private int totalNumber;
    private float preClose;
    private List<FenShiEntity> fenShiEntities;

    public FenShiData (int totalNumber, float preClose, List<FenShiEntity> fenShiEntities){
        this.totalNumber = totalNumber;
        this.preClose = preClose;
        // Stores the caller's list reference itself, so later changes to that list show up here.
        this.fenShiEntities = fenShiEntities;
    }

    public FenShiData(){}

    public int getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(int totalNumber) {
        this.totalNumber = totalNumber;
    }

    public float getPreClose() {
        return preClose;
    }

    public void setPreClose(float preClose) {
        this.preClose = preClose;
    }

    public List<FenShiEntity> getFenShiEntities() {
        return fenShiEntities;
    }

    public void setFenShiEntities(List<FenShiEntity> fenShiEntities) {
        this.fenShiEntities = fenShiEntities;
    }

    @Override
    public String toString() {
        // Delegates to the list's toString, so the output grows with each entry; a null list
        // prints as null.
        return "FenShiData{" +
                "totalNumber=" + totalNumber +
                ", preClose=" + preClose +
                ", fenShiEntities=" + fenShiEntities +
                '}';
    }
}
