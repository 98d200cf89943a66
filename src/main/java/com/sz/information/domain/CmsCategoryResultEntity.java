/*
 * A response wrapper extending BaseResultEntity that carries the category list in data. The list
 * is null until it is set.
 */
package com.sz.information.domain;

import com.valleno.domain.dto.BaseResultEntity;
import java.util.List;

/**
 * All CMS categories.
 */
public class CmsCategoryResultEntity extends BaseResultEntity {
    private List<CmsCategoryData> data;

    public List<CmsCategoryData> getData() {
        return data;
    }

    public void setData(List<CmsCategoryData> data) {
        this.data = data;
    }
}
