/*
 * Wraps the list of CapDays entries from a capital-flow query and is Serializable; the list is
 * stored by reference and may be null.
 */
package com.jalrovel.model.sz;

import java.io.Serializable;
import java.util.List;

/**
 * 资金日流向结果模型
 */
public class CapDaysResult implements Serializable {

    private static final long serialVersionUID = 1765648854L;

    /**
     * Serializing this object also serializes each CapDays in the list, which works because
     * CapDays is Serializable.
     */
    private List<CapDays> capDays ;

    public List<CapDays> getCapDays() {
        return capDays;
    }

    public void setCapDays(List<CapDays> capDays) {
        this.capDays = capDays;
    }

    public CapDaysResult() {
    }

    public CapDaysResult(List<CapDays> capDays) {
        this.capDays = capDays;
    }

    @Override
    public String toString() {
        return "CapDaysResult [" +
                "capDays = " + capDays +
                "]";
    }

}
