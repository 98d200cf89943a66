/*
 * Holds the same date, differences and result fields as HomeQingXuZhiShuListItem, but without its
 * news. HomeLogic.buildHomeItems copies those three values into a new instance to make the index's
 * own row.
 */
package com.valleno.nniu.domain.home;

import java.io.Serializable;

/**
 * The market mood index row: the day, the index value and its reading.
 */
public class HomeQingXuZhiShuChart implements Serializable {
    private String date;
    /**
     * A float, copied from the list item's float of the same name.
     */
    private float differences;
    private String result;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public float getDifferences() {
        return differences;
    }

    public void setDifferences(float differences) {
        this.differences = differences;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

}
