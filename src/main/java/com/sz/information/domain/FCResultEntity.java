/*
 * Outer wrapper holding one FCResult; its toString puts that result's toString inside brackets, so
 * printing it also shows the nested data and status.
 */
package com.sz.information.domain;

import java.io.Serializable;

public class FCResultEntity implements Serializable {

    private static final long serialVersionUID = 1429098827L;
    private FCResult result;

    public FCResult getResult() {
        return result;
    }

    public void setResult(FCResult result) {
        this.result = result;
    }

    public FCResultEntity() {
    }

    public FCResultEntity(FCResult result) {
        super();
        this.result = result;
    }

    @Override
    public String toString() {
        return "FCResultEntity [result = " + result + "]";
    }

}
