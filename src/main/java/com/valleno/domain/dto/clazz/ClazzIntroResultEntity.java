/*
 * Pairs one ClazzIntroEntity with an int code, unlike the long codes in the other result wrappers
 * here.
 */
package com.valleno.domain.dto.clazz;

import java.io.Serializable;

public class ClazzIntroResultEntity implements Serializable{

    private int code;
    private ClazzIntroEntity data;

    public ClazzIntroResultEntity(int code, ClazzIntroEntity data) {
        this.code = code;
        this.data = data;
    }

    public ClazzIntroResultEntity() {
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setData(ClazzIntroEntity data) {
        this.data = data;
    }

    public ClazzIntroEntity getData() {
        return data;
    }

    @Override
    public String toString() {
        // ClazzIntroEntity has no toString of its own, so data appears as class name and hash, or
        // as null when unset.
        return "ClazzIntroResultEntity{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }
}
