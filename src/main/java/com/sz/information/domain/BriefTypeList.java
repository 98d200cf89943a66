/*
 * Serializable pair of a title string and a long type code, used as the element type of
 * BriefList's briefTypeList; the no-argument constructor leaves the title null and the type 0.
 */
package com.sz.information.domain;

import java.io.Serializable;

public class BriefTypeList implements Serializable {
    private static final long serialVersionUID = 1903499828L;
    private String briefTypeTitle;
    private long briefType;

    public String getBriefTypeTitle() {
        return briefTypeTitle;
    }

    public void setBriefTypeTitle(String briefTypeTitle) {
        this.briefTypeTitle = briefTypeTitle;
    }

    public long getBriefType() {
        return briefType;
    }

    public void setBriefType(long briefType) {
        this.briefType = briefType;
    }

    public BriefTypeList() {
    }

    public BriefTypeList(String briefTypeTitle, long briefType) {
        this.briefTypeTitle = briefTypeTitle;
        this.briefType = briefType;
    }

}
