/*
 * Carries a list result for research reports: a total count plus the ResearchReportEntity rows. It
 * is set either through the two-argument constructor or through setters after the empty
 * constructor. The total is stored exactly as given and is never computed from rows, so it may
 * differ from rows.size(), and rows may be null.
 */
package com.valleno.domain.dto.researchreport;

import java.io.Serializable;
import java.util.List;

public class ResearchReportAdvisorListEntity implements Serializable{
    private int total;
    private List<ResearchReportEntity> rows;

    public ResearchReportAdvisorListEntity() {
    }

    public ResearchReportAdvisorListEntity(int total, List<ResearchReportEntity> rows) {
        this.total = total;
        this.rows = rows;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ResearchReportEntity> getRows() {
        return rows;
    }

    public void setRows(List<ResearchReportEntity> rows) {
        this.rows = rows;
    }

    @Override
    public String toString() {
        return "ResearchReportAdvisorListEntity{" +
                "total=" + total +
                ", rows=" + rows +
                '}';
    }
}
