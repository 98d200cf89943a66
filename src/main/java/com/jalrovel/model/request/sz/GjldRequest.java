package com.jalrovel.model.request.sz;

/**
 * Body of the attack-strength call (STOCK_POWER_URL): the security id.
 */
public class GjldRequest {
    private int sid;

    public GjldRequest() {
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

}
