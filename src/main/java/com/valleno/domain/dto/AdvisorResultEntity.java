/*
 * Pairs one AdvisorEntity with the code held by BaseResultEntity, which it reaches only through
 * setCode and getCode.
 */
package com.valleno.domain.dto;

import java.io.Serializable;

public class AdvisorResultEntity extends BaseResultEntity implements Serializable {
    private AdvisorEntity data;

    public AdvisorEntity getData() {
        return data;
    }

    public void setData(AdvisorEntity advisorEntity) {
        this.data = advisorEntity;
    }

    public AdvisorResultEntity() {}
    public AdvisorResultEntity(AdvisorEntity advisorEntity, long code) {

        this.data = advisorEntity;
        // The cast keeps only the low 32 bits of the long; for example 4294967297 becomes 1.
        setCode((int) code);
    }

    @Override
    public String toString() {
        return "AdvisorListResultEntity [advisorEntity = "+data+", code = "+getCode()+"]";
    }
}
