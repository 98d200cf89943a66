/*
 * Wraps one DFResult in a result field; no serialVersionUID is declared, so Java serialization
 * computes one.
 */
package com.sz.information.domain;

import java.io.Serializable;

public class DomesticFinanceResultEntity implements Serializable {
    private DFResult result;

    public DFResult getResult() {
        return result;
    }

    public void setResult(DFResult result) {
        this.result = result;
    }
}
