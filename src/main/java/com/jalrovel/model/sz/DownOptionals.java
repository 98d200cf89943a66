/*
 * Carries the downloaded watchlist as a list of security IDs; the list is held by reference and
 * stays null after the no-argument constructor until it is set.
 */
package com.jalrovel.model.sz;

import java.util.List;

/**
 * DownOptionals
 */
public class DownOptionals {

    //下载的自选股
    private List<Integer> SidList;

    public DownOptionals() {
    }

    public DownOptionals(List<Integer> sidList) {
        SidList = sidList;
    }

    public List<Integer> getSidList() {
        return SidList;
    }

    public void setSidList(List<Integer> sidList) {
        SidList = sidList;
    }

    @Override
    public String toString() {
        return "DownOptionals{" +
                "SidList=" + SidList +
                '}';
    }
}
