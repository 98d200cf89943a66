/*
 * Carries a list of WebliveAuthEntity items as its data on top of BaseResultEntity. The setter
 * keeps the list reference it is given, so the caller and this object share one list.
 */
package com.valleno.domain.dto.live.response;

import com.valleno.domain.dto.BaseResultEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 权限类型实体
 */
public class WebliveAuthResultEntity extends BaseResultEntity implements Serializable {

    private List<WebliveAuthEntity> data;

    public List<WebliveAuthEntity> getData() {
        return data;
    }

    public void setData(List<WebliveAuthEntity> data) {
        this.data = data;
    }
}
