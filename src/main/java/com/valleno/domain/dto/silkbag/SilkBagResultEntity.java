/*
 * Wraps an int code and one SilkBagEntity data object, with getters, setters, two constructors and
 * a toString that embeds the SilkBagEntity's own toString output.
 */
package com.valleno.domain.dto.silkbag;

import java.io.Serializable;

public class SilkBagResultEntity implements Serializable {
    /**
     * As long as this number stays the same, adding or removing fields does not by itself break
     * reading of earlier serialized instances.
     */
    private static final long serialVersionUID = 656681644L;

    private int code;
    private SilkBagEntity data;
    public void setCode(int code) {
        this.code = code;
    }
    public int getCode() {
        return code;
    }

    public void setData(SilkBagEntity data) {
        this.data = data;
    }
    public SilkBagEntity getData() {
        return data;
    }

    public SilkBagResultEntity() {
    }

    public SilkBagResultEntity(int code, SilkBagEntity data) {
        this.code = code;
        this.data = data;
    }

    @Override
    public String toString() {
        // A default instance prints SilkBagResultEntity{code=0, data=null}.
        return "SilkBagResultEntity{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }
}
