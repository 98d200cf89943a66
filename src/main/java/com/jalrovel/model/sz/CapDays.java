/*
 * Records one day's capital flow as a time and a flow amount, both longs stored as given, and is
 * Serializable.
 */
package com.jalrovel.model.sz;

import java.io.Serializable;

/**
 * 资金日流向模型
 */
public class CapDays implements Serializable {

    /**
     * A fixed serialization ID; changing it makes CapDays objects serialized earlier fail to
     * deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = 1765648854L;
    // 时间
    private long nTime;
    // 资金流入
    private long flow;

    public long getNTime() {
        return nTime;
    }

    public void setNTime(long nTime) {
        this.nTime = nTime;
    }

    public long getFlow() {
        return flow;
    }

    public void setFlow(long flow) {
        this.flow = flow;
    }


    public CapDays() {
    }

    public CapDays(long nTime, long flow) {
        this.nTime = nTime;
        this.flow = flow;
    }


    @Override
    public String toString() {
        return "CapDays [" +
                "nTime = " + nTime +
                ", flow = " + flow +
                "]";
    }
}
