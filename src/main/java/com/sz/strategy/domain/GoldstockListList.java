/*
 * Wraps a list of GoldstockList entries, set through either constructor or the setter; toString
 * delegates to the list's own toString, so a null list prints as goldstockLists=null.
 */
package com.sz.strategy.domain;

import java.util.List;

/**
 * 阿牛金股集合
 */
public class GoldstockListList {

    private List<GoldstockList> goldstockLists;

    public GoldstockListList(List<GoldstockList> goldstockLists) {
        this.goldstockLists = goldstockLists;
    }

    public GoldstockListList() {
    }

    public List<GoldstockList> getGoldstockLists() {
        return goldstockLists;
    }

    public void setGoldstockLists(List<GoldstockList> goldstockLists) {
        this.goldstockLists = goldstockLists;
    }

    @Override
    public String toString() {
        return "GoldstockListList{" +
                "goldstockLists=" + goldstockLists +
                '}';
    }
}
