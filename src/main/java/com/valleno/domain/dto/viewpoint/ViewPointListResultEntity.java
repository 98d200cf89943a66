/*
 * Response wrapper holding an integer code and a ViewPointListEntity payload, the list counterpart
 * of ViewPointDetailResultEntity. The no-argument constructor leaves code at zero and data null;
 * toString prints both, with a null payload shown as null.
 */
package com.valleno.domain.dto.viewpoint;

import java.io.Serializable;

public class ViewPointListResultEntity implements Serializable{

    private int code;

    private ViewPointListEntity data;

    public ViewPointListResultEntity() {
    }

    public ViewPointListResultEntity(int code, ViewPointListEntity data) {

        this.code = code;
        this.data = data;
    }

    public int getCode() {

        return code;
    }

    public void setCode(int code) {

        this.code = code;
    }

    public ViewPointListEntity getData() {

        return data;
    }

    public void setData(ViewPointListEntity data) {

        this.data = data;
    }

    @Override
    public String toString() {
        return "ViewPointListResultEntity{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }
}
