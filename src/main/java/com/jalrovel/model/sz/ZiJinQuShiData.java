package com.jalrovel.model.sz;

import java.util.List;

/**
 * Data part of the fund-trend call (STOCK_ZJQS_URL): one Clists entry per bar.
 */
public class ZiJinQuShiData {
    private List<Clists> clist;

    public ZiJinQuShiData() {
    }

    public List<Clists> getClist() {
        return clist;
    }

    public void setClist(List<Clists> clist) {
        this.clist = clist;
    }

}
