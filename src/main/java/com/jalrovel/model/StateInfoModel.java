/*
 * Wraps a StateInfo with an int code; the public fields and the accessors read and write the same
 * state, with no checks.
 */
package com.jalrovel.model;

import java.io.Serializable;

public class StateInfoModel implements Serializable {
    public int code;
    public StateInfo data;

    public StateInfoModel() {
    }

    public StateInfoModel(int code, StateInfo data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public StateInfo getData() {
        return data;
    }

    public void setData(StateInfo data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // A data left null prints as data=null; otherwise StateInfo's own toString is embedded.
        return "StateInfoModel{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }
}
