/*
 * Pairs an integer code with a list of ResearchReportContentEntity items as the data payload.
 * Nothing is validated: the list given to the constructor or to setData is stored and returned as
 * the same reference, and data stays null when only the empty constructor is used.
 */
package com.valleno.domain.dto.researchreport;

import java.io.Serializable;
import java.util.List;

public class ResearchReportContentResultEntity implements Serializable{
    private int code;
    private List<ResearchReportContentEntity> data;

    public ResearchReportContentResultEntity() {
    }

    public ResearchReportContentResultEntity(int code, List<ResearchReportContentEntity> data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<ResearchReportContentEntity> getData() {
        return data;
    }

    public void setData(List<ResearchReportContentEntity> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ResearchReportContentResultEntity{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }
}
