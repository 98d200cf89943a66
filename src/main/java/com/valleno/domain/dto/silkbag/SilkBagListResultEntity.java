package com.valleno.domain.dto.silkbag;

import com.valleno.domain.dto.BaseResultEntity;

import java.io.Serializable;
import java.util.List;

public class SilkBagListResultEntity extends BaseResultEntity implements Serializable {
    private List<SilkBagListEntity> data;

    public List<SilkBagListEntity> getData() {
        return data;
    }

    public void setData(List<SilkBagListEntity> data) {
        this.data = data;
    }
}
