/*
 * Serializable holder for a list of GongGaoEntity items, set through the constructor or setter,
 * with a toString that prints the list.
 */
package com.jalrovel.model.gonggao;

import java.io.Serializable;
import java.util.List;

public class GongGaoDataEntity implements Serializable {

    private List<GongGaoEntity> reportList;
    /**
     * Leaves reportList null, so toString prints reportList=null until a list is set.
     */
    public GongGaoDataEntity(){}
    public GongGaoDataEntity(List<GongGaoEntity> reportList){
        this.reportList = reportList;
    }
    public List<GongGaoEntity> getReportList() {
        return reportList;
    }

    public void setReportList(List<GongGaoEntity> reportList) {
        this.reportList = reportList;
    }

    @Override
    public String toString() {
        return "GongGaoDataEntity{" +
                "reportList=" + reportList +
                '}';
    }
}
