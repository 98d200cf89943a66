/*
 * Pairs an integer code with a single ResearchReportEntity as data. Unlike the list result types
 * beside it, this class does not implement Serializable, so it cannot go through Java
 * serialization even though its payload can.
 */
package com.valleno.domain.dto.researchreport;

public class ResearchReportResultEntity {
    private int code;
    private ResearchReportEntity data;

    public ResearchReportResultEntity() {
    }

    public ResearchReportResultEntity(int code, ResearchReportEntity data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ResearchReportEntity getData() {
        return data;
    }

    public void setData(ResearchReportEntity data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ResearchReportResultEntity{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }
}
