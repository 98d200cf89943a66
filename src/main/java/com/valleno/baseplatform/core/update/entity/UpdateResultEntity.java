/*
 * Serializable wrapper that pairs a numeric result code with the UpdateEntity it carries, with
 * only accessors, constructors and toString.
 */
package com.valleno.baseplatform.core.update.entity;

import java.io.Serializable;

/**
 * 描述:更新回调
 */

public class UpdateResultEntity implements Serializable {

    /**
     * Serializing this object also serializes data, which works because UpdateEntity implements
     * Serializable; a null data is allowed.
     */
    private UpdateEntity data;
    private long code;

    public UpdateEntity getData() {
        return data;
    }

    public void setData(UpdateEntity data) {
        this.data = data;
    }

    public long getCode() {
        return code;
    }

    public void setCode(long code) {
        this.code = code;
    }

    private static final long serialVersionUID = 449585404L;

    public UpdateResultEntity() {}

    public UpdateResultEntity(
        UpdateEntity data,
        long code)
    {
        super();
        this.data = data;
        this.code = code;
    }

    @Override
    public String toString() {
        // The nested part uses UpdateEntity.toString, or "null" when data is unset.
        return "UpdateResultEntity ["
                + "data = " + data
                + ", " + "code = " + code
                + "]";

    }
}
