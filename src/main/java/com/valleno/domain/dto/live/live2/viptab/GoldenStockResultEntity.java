/*
 * Carries a list of LiveGoldenStockEntity as answer data, the same element type that
 * OfficialLiveDataEntity keeps under golden_stock, so items from either source can be handled
 * alike.
 */
package com.valleno.domain.dto.live.live2.viptab;

import com.valleno.domain.dto.BaseResultEntity;
import com.valleno.domain.dto.live.live2.LiveGoldenStockEntity;

import java.io.Serializable;
import java.util.List;

public class GoldenStockResultEntity extends BaseResultEntity implements Serializable {
    private List<LiveGoldenStockEntity> data;

    public List<LiveGoldenStockEntity> getData() {
        return data;
    }

    public void setData(List<LiveGoldenStockEntity> data) {
        this.data = data;
    }
}
