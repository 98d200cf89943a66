/*
 * Request body as five int fields with getters and setters; each stays 0 until its setter is
 * called.
 */
package com.jalrovel.model.request.sz;

/**
 * Body of the fund-trend call (STOCK_ZJQS_URL): security id, period type, start, count and direction.
 */
public class ZjqsRequest {
    private int sid;
    private int type;
    /**
     * Together with num and direct this picks a window of bars; nothing here checks that the
     * values are in range or that num is positive.
     */
    private int timeIndex;
    private int num;
    private int direct;

    public ZjqsRequest() {
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTimeIndex() {
        return timeIndex;
    }

    public void setTimeIndex(int timeIndex) {
        this.timeIndex = timeIndex;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getDirect() {
        return direct;
    }

    public void setDirect(int direct) {
        this.direct = direct;
    }

}
