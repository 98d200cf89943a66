/*
 * Pairs one field ID with a list of security IDs. The list is kept by reference and stays null
 * after the no-argument constructor.
 */
package com.jalrovel.model.request.sz;

import java.util.List;

/**
 * OptionalRequset
 */
public class OptionalRequset {

    private int FieldiD;
    private List<Integer> Sids;

    /**
     * Both values are stored as passed, with no null or range checks.
     */
    public OptionalRequset(int fieldiD, List<Integer> sids) {
        FieldiD = fieldiD;
        Sids = sids;
    }

    public OptionalRequset() {
    }

    public int getFieldiD() {
        return FieldiD;
    }

    public void setFieldiD(int fieldiD) {
        FieldiD = fieldiD;
    }

    public List<Integer> getSids() {
        return Sids;
    }

    public void setSids(List<Integer> sids) {
        Sids = sids;
    }

    @Override
    public String toString() {
        return "OptionalRequset{" +
                "FieldiD=" + FieldiD +
                ", Sids=" + Sids +
                '}';
    }
}
