/*
 * Carries a list of GoldenStockReasonDataEntity as the data of a BaseResultEntity answer; a null
 * list means none was set, which differs from an empty one.
 */
package com.valleno.domain.dto.live.live2.viptab;

import com.valleno.domain.dto.BaseResultEntity;

import java.io.Serializable;
import java.util.List;

public class GoldenStockReasonResultEntity extends BaseResultEntity implements Serializable {
    private List<GoldenStockReasonDataEntity> data;

    public List<GoldenStockReasonDataEntity> getData() {
        return data;
    }

    public void setData(List<GoldenStockReasonDataEntity> data) {
        this.data = data;
    }
}
