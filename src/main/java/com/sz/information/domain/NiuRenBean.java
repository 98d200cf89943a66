/*
 * Pairs a public int code with a public NiuRen payload; the fields are public and also have
 * accessors, so code can set them either way.
 */
package com.sz.information.domain;

import com.valleno.nniu.domain.discover.NiuRen;

import java.io.Serializable;

public class NiuRenBean implements Serializable {

    public int code;
    public NiuRen data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public NiuRen getData() {
        return data;
    }

    public void setData(NiuRen data) {
        this.data = data;
    }

}
