/*
 * Holds one holiday row of the finance calendar as three text fields, and builds its one-line
 * display text from the country and the title.
 */
package com.sz.information.domain;

import java.io.Serializable;

/**
 * One market holiday of the finance calendar.
 */
public class FCHoliday implements Serializable, IShowEntity {
    private String country;
    private String title;
    private String curDate;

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
     * Joins country and title with two spaces, so "US" and "Labor Day" give "US  Labor Day"; a
     * field that was never set shows as the text null.
     */
    public String showMsg() {
        return country + "  " + title;
    }
}
