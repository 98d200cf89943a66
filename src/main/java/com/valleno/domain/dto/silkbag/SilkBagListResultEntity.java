/*
 * Extends BaseResultEntity with one data field holding an AdvisorSilkBagListEntity, which stays
 * null until setData assigns one.
 */
package com.valleno.domain.dto.silkbag;

import com.valleno.domain.dto.AdvisorSilkBagListEntity;
import com.valleno.domain.dto.BaseResultEntity;

import java.io.Serializable;
import java.util.List;

public class SilkBagListResultEntity extends BaseResultEntity implements Serializable {
    private AdvisorSilkBagListEntity data;

    public AdvisorSilkBagListEntity getData() {
        return data;
    }

    public void setData(AdvisorSilkBagListEntity data) {
        this.data = data;
    }
}
