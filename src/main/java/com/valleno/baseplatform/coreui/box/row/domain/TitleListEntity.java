/*
 * Holds the text values for one list row in six String fields. Each field can be read and written
 * directly, since it is public, or through its get/set pair. It implements Serializable so it can
 * be passed wherever Java serialization is used.
 */
package com.valleno.baseplatform.coreui.box.row.domain;

import java.io.Serializable;

public class TitleListEntity implements Serializable {

    /**
     * The fields are public, so callers can bypass the setters. The setters only assign and do no
     * checking, so null or empty values are stored as given.
     */
    public String rowAvatar;
    public String rowName;
    public String rowTime;
    public String rowContent;
    public String rowCount;
    public String rowPosition;

    public String getRowAvatar() {
        return rowAvatar;
    }

    public void setRowAvatar(String rowAvatar) {
        this.rowAvatar = rowAvatar;
    }

    public String getRowName() {
        return rowName;
    }

    public void setRowName(String rowName) {
        this.rowName = rowName;
    }

    public String getRowTime() {
        return rowTime;
    }

    public void setRowTime(String rowTime) {
        this.rowTime = rowTime;
    }

    public String getRowContent() {
        return rowContent;
    }

    public void setRowContent(String rowContent) {
        this.rowContent = rowContent;
    }

    public String getRowCount() {
        return rowCount;
    }

    public void setRowCount(String rowCount) {
        this.rowCount = rowCount;
    }

    public String getRowPosition() {
        return rowPosition;
    }

    public void setRowPosition(String rowPosition) {
        this.rowPosition = rowPosition;
    }
}
