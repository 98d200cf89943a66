/*
 * Serializable wrapper around a list of CapDays; toString prints the list through each element's
 * toString.
 */
package com.jalrovel.modal.sz;

import java.io.Serializable;
import java.util.List;

public class CapDaysResult implements Serializable {

    /**
     * 序列化ID
     */
    private static final long serialVersionUID = 1765648854L;


    private List<CapDays> capDays;

    public List<CapDays> getCapDays() {
        return capDays;
    }

    public void setCapDays(List<CapDays> capDays) {
        this.capDays = capDays;
    }

    public CapDaysResult() {
    }


    /**
     * Keeps the caller's list reference, so later changes to that list show through getCapDays;
     * serialization succeeds only if the list implementation is itself serializable.
     */
    public CapDaysResult(List<CapDays> capDays) {
        this.capDays = capDays;
    }

    @Override
    public String toString() {
        return "CapDaysResult [capDays = " + capDays + "]";
    }
}
