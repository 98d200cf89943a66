/*
 * Holds one announcement row as a serializable object with a getter and setter per field and no
 * checks.
 */
package com.jalrovel.model.gonggao;

import java.io.Serializable;

/**
 * One announcement of a stock: id, title, date and its tone (bull above 0 good, below 0 bad).
 */
public class GongGaoEntity implements Serializable {
    private String reportId;
    private String reportTitle;
    /**
     * Kept as the text received; nothing here parses it or checks its format.
     */
    private String reportDate;
    /**
     * Left at 0 when never set, which is neither good nor bad, so an unset entry has no tone.
     */
    private int bull;

    public GongGaoEntity() {
    }

    public String getReportId() {
        return reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public String getReportTitle() {
        return reportTitle;
    }

    public void setReportTitle(String reportTitle) {
        this.reportTitle = reportTitle;
    }

    public String getReportDate() {
        return reportDate;
    }

    public void setReportDate(String reportDate) {
        this.reportDate = reportDate;
    }

    public int getBull() {
        return bull;
    }

    public void setBull(int bull) {
        this.bull = bull;
    }

}
