/*
 * Groups a total count and a float previous close with a list of FenShiEntity points, as a mutable
 * bean that stores each value as given.
 */
package com.jalrovel.modal.local;

import java.util.List;

public class FenShiData {
    /**
     * totalNumber is independent of fenShiEntities.size(); nothing here keeps the two in step.
     */
    private int totalNumber ;//总数
    /**
     * preClose is a float here, while ChengFenGuList keeps its previous close as an int, so moving
     * values between the two needs an explicit conversion.
     */
    private float preClose ;//昨收(nPreCPX)
    private List<FenShiEntity> fenShiEntities ;//集合数据实体

    public FenShiData(int totalNumber, float preClose, List<FenShiEntity> fenShiEntities) {
        this.totalNumber = totalNumber;
        this.preClose = preClose;
        this.fenShiEntities = fenShiEntities;
    }

    public FenShiData() {
    }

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
        return "FenShiData{" +
                "totalNumber=" + totalNumber +
                ", preClose=" + preClose +
                ", fenShiEntities=" + fenShiEntities +
                '}';
    }
}
