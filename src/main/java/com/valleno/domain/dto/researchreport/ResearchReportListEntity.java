package com.valleno.domain.dto.researchreport;

import com.valleno.domain.dto.BaseResultEntity;

import java.io.Serializable;
import java.util.List;

public class ResearchReportListEntity extends BaseResultEntity implements Serializable {
    private List<ResearchReportEntity> data;

    public List<ResearchReportEntity> getData() {
        return data;
    }

    public void setData(List<ResearchReportEntity> data) {
        this.data = data;
    }
}
