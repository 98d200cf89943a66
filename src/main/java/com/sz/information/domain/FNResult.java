/*
 * Wraps the flash news list of one answer; the list stays null until setData is called.
 */
package com.sz.information.domain;

import java.io.Serializable;
import java.util.List;

/**
 * The flash news of one answer.
 */
public class FNResult implements Serializable {
    private List<FNData> data;

    public List<FNData> getData() {
        return data;
    }

    public void setData(List<FNData> data) {
        this.data = data;
    }
}
