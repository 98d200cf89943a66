/*
 * Wraps a list of AdvisorEntity objects with a numeric code, filled either through the
 * two-argument constructor or through the no-argument constructor plus setters, and toString
 * prints both. The list reference is stored as given, not copied, so later changes to it show
 * here.
 */
package com.valleno.domain.dto;

import java.io.Serializable;
import java.util.List;

public class AdvisorListResultEntity implements Serializable{
    private static final long serialVersionUID = 1834575708L;

    private List<AdvisorEntity> data;
    private long code;

    public List<AdvisorEntity> getData() {
        return data;
    }

    public void setData(List<AdvisorEntity> advisorEntity) {
        this.data = advisorEntity;
    }

    public long getCode() {
        return code;
    }

    public void setCode(long code) {
        this.code = code;
    }

    public AdvisorListResultEntity() {}
    public AdvisorListResultEntity(List<AdvisorEntity> advisorEntity, long code) {

        this.data = advisorEntity;
        this.code = code;
    }

    @Override
    public String toString() {
        return "AdvisorListResultEntity [advisorEntity = "+data+", code = "+code+"]";
    }
}
