/*
 * Serializable pair of a time value and a flow amount, both held as long integers; the accessors
 * store and return them with no scaling or conversion.
 */
package com.jalrovel.modal.sz;

import java.io.Serializable;

/**
 * Keeping serialVersionUID fixed lets instances serialized earlier still deserialize after
 * compatible field changes; changing it makes Java reject them with an InvalidClassException.
 */
public class CapDays implements Serializable {

    /**
     * 序列化ID
     */
    private static final long serialVersionUID = 1765648854L;

    /**
     * 日期
     */
    private long nTime;
    /**
     * 流入金额
     */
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
        return "CapDays [nTime = " + nTime + ", flow = " + flow + "]";
    }
}
