/*
 * Holds a response's int code and its data payload as an Auth object; code stays 0 and data stays
 * null until set.
 */
package com.valleno.chat.domain.dto;

import java.io.Serializable;

public class AuthResponseBean implements Serializable {

    /**
     * code : 200
     * data : {"<KEY>":"<SIGNATURE>"}
     */

    private int code;
    private Auth data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Auth getData() {
        return data;
    }

    public void setData(Auth data) {
        this.data = data;
    }

}
