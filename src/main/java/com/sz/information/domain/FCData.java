/*
 * Serializable container for three lists, of FCHoliday, FCMeeting and FCEconomic entries, with the
 * FCEconomic list stored under the name data. FCResult holds one of these, and FCResultEntity
 * wraps that FCResult in turn. Each list is kept by reference, and all three stay null after the
 * no-argument constructor.
 */
package com.sz.information.domain;

import java.io.Serializable;
import java.util.List;

public class FCData implements Serializable {

    private static final long serialVersionUID = 1429098827L;
    private List<FCHoliday> holiday;
    private List<FCMeeting> meeting;
    private List<FCEconomic> data;

    public List<FCHoliday> getHoliday() {
        return holiday;
    }

    public void setHoliday(List<FCHoliday> holiday) {
        this.holiday = holiday;
    }

    public List<FCMeeting> getMeeting() {
        return meeting;
    }

    public void setMeeting(List<FCMeeting> meeting) {
        this.meeting = meeting;
    }

    public List<FCEconomic> getData() {
        return data;
    }

    public void setData(List<FCEconomic> data) {
        this.data = data;
    }

    public FCData() {
    }

    public FCData(List<FCHoliday> holiday, List<FCMeeting> meeting, List<FCEconomic> data) {
        super();
        this.holiday = holiday;
        this.meeting = meeting;
        this.data = data;
    }

}
