package com.jalrovel.model.sz;

import java.util.List;

/**
 * Data part of the dividend call (STOCK_FENHONGPEIGU_URL): the dividend and rights events.
 */
public class FenHong {
    private List<Divs> divs;

    public FenHong() {
    }

    public List<Divs> getDivs() {
        return divs;
    }

    public void setDivs(List<Divs> divs) {
        this.divs = divs;
    }

}
