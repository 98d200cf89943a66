/*
 * Names one security and a start time for a time-sharing query; both fields stay zero if the
 * no-argument constructor is used.
 */
package com.jalrovel.model.request.sz;

/**
 * FenShiRequest
 */
public class FenShiRequest {

    //证券标识id
    private int SID ;
    //开始时间
    private int BeginTime ;

    public FenShiRequest() {
    }

    /**
     * The parameter SID shadows the field, so this.SID is needed here, while BeginTime is assigned
     * without it.
     */
    public FenShiRequest(int SID, int beginTime) {
        this.SID = SID;
        BeginTime = beginTime;
    }

    public int getSID() {
        return SID;
    }

    public void setSID(int SID) {
        this.SID = SID;
    }

    public int getBeginTime() {
        return BeginTime;
    }

    public void setBeginTime(int beginTime) {
        BeginTime = beginTime;
    }

    @Override
    public String toString() {
        return "FenShiRequest{" +
                "SID=" + SID +
                ", BeginTime=" + BeginTime +
                '}';
    }
}
