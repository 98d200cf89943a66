/*
 * Serializable record for one brief entry: a numeric id, content, a read count held as a String,
 * time and date strings, and a list of BriefTypeList tags. Two booleans, isShowData and isSpread,
 * sit beside these values and are changed only by their own setters. Every accessor reads or
 * writes its field directly, with no checks.
 */
package com.sz.information.domain;

import java.io.Serializable;
import java.util.List;

public class BriefList implements Serializable {
    private static final long serialVersionUID = 1903499828L;
    /**
     * Both flags start false and stay out of both constructors, so after the six-argument
     * constructor they are still false until setShowData or setSpread runs.
     */
    private boolean isShowData;
    private boolean isSpread;

    private long briefId;
    private String briefContent;
    private String briefReadNum;
    private List<BriefTypeList> briefTypeList;
    private String briefTime;
    private String briefDate;

    public boolean isShowData() {
        return isShowData;
    }

    public void setShowData(boolean showData) {
        isShowData = showData;
    }

    /**
     * Static accessor for the class constant, so it returns the same value whatever instance or
     * data is involved.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public boolean isSpread() {
        return isSpread;
    }

    public void setSpread(boolean spread) {
        isSpread = spread;
    }

    public long getBriefId() {
        return briefId;
    }

    public void setBriefId(long briefId) {
        this.briefId = briefId;
    }

    public String getBriefContent() {
        return briefContent;
    }

    public void setBriefContent(String briefContent) {
        this.briefContent = briefContent;
    }

    public String getBriefReadNum() {
        return briefReadNum;
    }

    public void setBriefReadNum(String briefReadNum) {
        this.briefReadNum = briefReadNum;
    }

    public List<BriefTypeList> getBriefTypeList() {
        return briefTypeList;
    }

    public void setBriefTypeList(List<BriefTypeList> briefTypeList) {
        this.briefTypeList = briefTypeList;
    }

    public String getBriefTime() {
        return briefTime;
    }

    public void setBriefTime(String briefTime) {
        this.briefTime = briefTime;
    }

    public String getBriefDate() {
        return briefDate;
    }

    public void setBriefDate(String briefDate) {
        this.briefDate = briefDate;
    }

    public BriefList() {
    }

    /**
     * The type list is kept by reference, so later changes to the caller's list show through
     * getBriefTypeList.
     */
    public BriefList(long briefId, String briefContent, String briefReadNum, List<BriefTypeList> briefTypeList, String briefTime, String briefDate) {
        this.briefId = briefId;
        this.briefContent = briefContent;
        this.briefReadNum = briefReadNum;
        this.briefTypeList = briefTypeList;
        this.briefTime = briefTime;
        this.briefDate = briefDate;
    }

}
