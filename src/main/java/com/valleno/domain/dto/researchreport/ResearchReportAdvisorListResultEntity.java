/*
 * Pairs an integer code with a ResearchReportAdvisorListEntity payload, so a caller reads the code
 * and then reaches the total and rows through getData(). Both fields are plain mutable values with
 * no checks; data stays null until it is set, and toString nests the payload's own toString
 * output.
 */
package com.valleno.domain.dto.researchreport;

import java.io.Serializable;

public class ResearchReportAdvisorListResultEntity implements Serializable{
    private int code;
    private ResearchReportAdvisorListEntity data;

    public ResearchReportAdvisorListResultEntity() {
    }

    public ResearchReportAdvisorListResultEntity(int code, ResearchReportAdvisorListEntity data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ResearchReportAdvisorListEntity getData() {
        return data;
    }

    public void setData(ResearchReportAdvisorListEntity data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ResearchReportAdvisorListResultEntity{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }
}
