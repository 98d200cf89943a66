package com.sz.strategy.domain;

import java.io.Serializable;

/**
 * Pay state of a strategy for the signed-in user; begin and end are in seconds, ref_id is the product to pay.
 */
public class StrategyIsPayData implements Serializable {
    private boolean is_pay;
    private String price;
    private long begin_time;
    private long end_time;
    private String ref_id;

    public boolean is_pay() {
        return is_pay;
    }

    public void setIs_pay(boolean is_pay) {
        this.is_pay = is_pay;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public long getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(long begin_time) {
        this.begin_time = begin_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public String getRef_id() {
        return ref_id;
    }

    public void setRef_id(String ref_id) {
        this.ref_id = ref_id;
    }
}
