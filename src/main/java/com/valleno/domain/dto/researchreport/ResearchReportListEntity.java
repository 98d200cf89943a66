/*
 * Adds to the fields of BaseResultEntity a single data object of type
 * ResearchReportAdvisorListEntity, which stays null until set.
 */
package com.valleno.domain.dto.researchreport;

import com.valleno.domain.dto.BaseResultEntity;

import java.io.Serializable;
import java.util.List;

public class ResearchReportListEntity extends BaseResultEntity implements Serializable {
    private ResearchReportAdvisorListEntity data;

    public ResearchReportAdvisorListEntity getData() {
        return data;
    }

    public void setData(ResearchReportAdvisorListEntity data) {
        this.data = data;
    }
}
