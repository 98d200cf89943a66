/*
 * Adds the list of article rows, typed by the shared FHData class, to the common answer fields
 * inherited from BaseResultEntity.
 */
package com.sz.information.domain;

import com.valleno.domain.dto.BaseResultEntity;
import com.valleno.domain.dto.FHData;
import java.util.List;

/**
 * One page of CMS articles.
 */
public class FinanceHeadlinesResultEntity extends BaseResultEntity {
    private List<FHData> data;

    public List<FHData> getData() {
        return data;
    }

    public void setData(List<FHData> data) {
        this.data = data;
    }
}
