/*
 * Names one security and how many items to fetch for it; both values stay zero until they are set
 * and are stored without checks.
 */
package com.jalrovel.model.request.sz;

/**
 * TradeetnowRequest
 */
public class TradeetnowRequest {

    // 唯一标识
    private int SID;
    // 获取个数
    private int Num;

    public TradeetnowRequest() {
    }

    /**
     * this.SID is needed because the parameter has the same name as the field.
     */
    public TradeetnowRequest(int SID, int num) {
        this.SID = SID;
        Num = num;
    }

    public int getSID() {
        return SID;
    }

    public void setSID(int SID) {
        this.SID = SID;
    }

    public int getNum() {
        return Num;
    }

    public void setNum(int num) {
        Num = num;
    }



    @Override
    public String toString() {
        return "TradeetnowRequest{" +
                "SID=" + SID +
                ", Num=" + Num +
                '}';
    }
}
