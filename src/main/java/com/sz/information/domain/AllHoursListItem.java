/*
 * A response wrapper extending BaseResultEntity. Its data holds the page's list of BriefList
 * items, and both levels expose plain getters and setters. The nested DataBean is Serializable so
 * it can be written with Java serialization.
 */
package com.sz.information.domain;

import com.valleno.domain.dto.BaseResultEntity;
import java.io.Serializable;
import java.util.List;

/**
 * One page of briefs.
 */
public class AllHoursListItem extends BaseResultEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private List<BriefList> briefList;

        public List<BriefList> getBriefList() {
            return briefList;
        }

        public void setBriefList(List<BriefList> briefList) {
            this.briefList = briefList;
        }
    }
}
