/*
 * A Serializable wrapper holding one list of DFData headlines in data. Unlike the other result
 * types here, it does not extend BaseResultEntity.
 */
package com.sz.information.domain;

import java.io.Serializable;
import java.util.List;

/**
 * One page of domestic finance headlines.
 */
public class DFResult implements Serializable {
    private List<DFData> data;

    public List<DFData> getData() {
        return data;
    }

    public void setData(List<DFData> data) {
        this.data = data;
    }
}
