/*
 * Carries the single news ID that selects which announcement's detail to fetch; the ID stays zero
 * until it is set.
 */
package com.jalrovel.model.request.sz;

/**
 * GongGaoDetailRequest
 */
public class GongGaoDetailRequest {

    // 新闻ID
    private int    HiseventID;

    /**
     * The only way to set the ID when the object is built.
     */
    public GongGaoDetailRequest(int hiseventID) {
        HiseventID = hiseventID;
    }

    public GongGaoDetailRequest() {
    }

    public int getHiseventID() {
        return HiseventID;
    }

    public void setHiseventID(int hiseventID) {
        HiseventID = hiseventID;
    }

    @Override
    public String toString() {
        return "GongGaoDetailRequest{" +
                "HiseventID=" + HiseventID +
                '}';
    }
}
