/*
 * Wraps one FNResult in a result field; no serialVersionUID is declared in this class.
 */
package com.sz.information.domain;

import java.io.Serializable;

public class FlashNewsResultEntity implements Serializable {
    private FNResult result;

    public FNResult getResult() {
        return result;
    }

    public void setResult(FNResult result) {
        this.result = result;
    }

}
