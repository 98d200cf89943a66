/*
 * Wraps one batch of research reports together with a total count, as a mutable bean. The total is
 * stored on its own and nothing here ties it to reports.size(), so a batch of 20 reports can carry
 * a total of 135.
 */
package com.jalrovel.model.yangbao;

import java.util.List;

/**
 * 【全部研报】数据部分，含研报列表、一共多少条
 */
public class YanBaoDataEntity {
    private List<YanBaoEntity> reports;
    private int total;

    public YanBaoDataEntity() {
    }

    public YanBaoDataEntity(List<YanBaoEntity> reports, int total) {
        this.reports = reports;
        this.total = total;
    }

    public List<YanBaoEntity> getReports() {
        return reports;
    }

    public void setReports(List<YanBaoEntity> reports) {
        this.reports = reports;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public String toString() {
        return "YanBaoDataEntity{" +
                "reports=" + reports +
                ", total=" + total +
                '}';
    }
}
