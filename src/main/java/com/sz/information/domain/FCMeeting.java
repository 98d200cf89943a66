/*
 * Holds one finance event of the calendar as time, country, title and date text, and builds its
 * display line from the country and the title only.
 */
package com.sz.information.domain;

import java.io.Serializable;

/**
 * One finance event of the finance calendar; time is HH:mm:ss.
 */
public class FCMeeting implements Serializable, IShowEntity {
    /**
     * showMsg leaves this out, so the time can be read only through getTime.
     */
    private String time;
    private String country;
    private String title;
    private String curDate;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCurDate() {
        return curDate;
    }

    public void setCurDate(String curDate) {
        this.curDate = curDate;
    }

    /**
     * Joins the same way as the holiday row, country then two spaces then title, for example "CN
     * CPI"; the time and the date never appear in it.
     */
    public String showMsg() {
        return country + "  " + title;
    }
}
