/*
 * Pairs an FCData payload with a Status; FCResultEntity holds one of these. toString concatenates
 * both fields, so a null field prints as "null" and a non-null one prints its own toString.
 */
package com.sz.information.domain;

import java.io.Serializable;

public class FCResult implements Serializable {

    private static final long serialVersionUID = 1429098827L;
    private FCData data;
    private Status status;

    public FCData getData() {
        return data;
    }

    public void setData(FCData data) {
        this.data = data;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public FCResult() {
    }

    public FCResult(FCData data, Status status) {
        super();
        this.data = data;
        this.status = status;
    }

    @Override
    public String toString() {
        return "FCResult [data = " + data + ", status = " + status + "]";
    }


}
