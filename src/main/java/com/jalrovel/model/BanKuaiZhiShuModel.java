/*
 * Wraps a BanKuaiZhiShuBean payload with a long code, a message and a request_id. request_id is
 * typed as Object, so any value can be stored there. Public fields, getters, setters and the full
 * constructor all read and write the same four fields.
 */
package com.jalrovel.model;

import java.io.Serializable;

public class BanKuaiZhiShuModel implements Serializable {
    /**
     * Uses the same id as BanKuaiZhiShuBean but is declared public here; it only pins this class's
     * serialization version.
     */
    public static final long serialVersionUID = 628970268;
    public BanKuaiZhiShuBean data;
    public long code;
    public String message;
    public Object request_id;

    public BanKuaiZhiShuBean getData() {
        return data;
    }

    public void setData(BanKuaiZhiShuBean data) {
        this.data = data;
    }

    public long getCode() {
        return code;
    }

    public void setCode(long code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getRequest_id() {
        return request_id;
    }

    public void setRequest_id(Object requestID) {
        request_id = requestID;
    }

    public BanKuaiZhiShuModel() {
    }

    public BanKuaiZhiShuModel(BanKuaiZhiShuBean data, long code, String message, Object requestID) {
        this.data = data;
        this.code = code;
        this.message = message;
        request_id = requestID;
    }

    @Override
    public String toString() {
        // Delegates to the bean's toString for data, so the output nests the bean's list text
        // inside.
        return "BanKuaiZhiShuModel [data = " + data + ", code = " + code + ", message = " + message + ", request_id = " + request_id + "]";
    }
}
