/*
 * Response wrapper for a single ViewPointEntity together with an integer code. The two-argument
 * constructor sets both at once, while the no-argument constructor leaves code at zero and data
 * null for the setters to fill.
 */
package com.valleno.domain.dto.viewpoint;

import java.io.Serializable;

public class ViewPointDetailResultEntity implements Serializable{

    private int code;

    private ViewPointEntity data;

    public ViewPointDetailResultEntity() {
    }

    public ViewPointDetailResultEntity(int code, ViewPointEntity data) {

        this.code = code;
        this.data = data;
    }

    public int getCode() {

        return code;
    }

    public void setCode(int code) {

        this.code = code;
    }

    public ViewPointEntity getData() {

        return data;
    }

    public void setData(ViewPointEntity data) {

        this.data = data;
    }

    @Override
    public String toString() {
        // Prints the code and the entity; a null entity shows as null.
        return "ViewPointDetailResultEntity{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }
}
