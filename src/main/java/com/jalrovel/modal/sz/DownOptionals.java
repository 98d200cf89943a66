/*
 * Carries a list of Integer security ids; the constructor and setter keep the caller's list
 * reference, and toString prints the list's own rendering, or null if unset.
 */
package com.jalrovel.modal.sz;

import java.util.List;

public class DownOptionals {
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
