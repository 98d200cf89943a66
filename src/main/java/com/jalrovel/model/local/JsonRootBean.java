/*
 * Top-level holder for an int stamp, a count and a list of SNList records, filled by the
 * three-argument constructor or by setters; Num is not checked against the list's size.
 */
package com.jalrovel.model.local;

import com.valleno.domain.dto.quation.SNList;

import java.util.List;

public class JsonRootBean {
    private int TimeStamp;
    private int Num;
    /**
     * The field shares its name with the SNList type, and inside this class an expression using
     * the simple name SNList refers to this field, not the type.
     */
    private List<SNList> SNList;

    public JsonRootBean(int timeStamp, int num, java.util.List<com.valleno.domain.dto.quation.SNList> SNList) {
        TimeStamp = timeStamp;
        Num = num;
        this.SNList = SNList;
    }

    public JsonRootBean() {
    }

    public int getTimeStamp() {
        return TimeStamp;
    }

    public void setTimeStamp(int timeStamp) {
        TimeStamp = timeStamp;
    }

    public int getNum() {
        return Num;
    }

    public void setNum(int num) {
        Num = num;
    }

    public java.util.List<com.valleno.domain.dto.quation.SNList> getSNList() {
        return SNList;
    }

    public void setSNList(java.util.List<com.valleno.domain.dto.quation.SNList> SNList) {
        this.SNList = SNList;
    }

    @Override
    public String toString() {
        return "JsonRootBean{" +
                "TimeStamp=" + TimeStamp +
                ", Num=" + Num +
                ", SNList=" + SNList +
                '}';
    }
}
