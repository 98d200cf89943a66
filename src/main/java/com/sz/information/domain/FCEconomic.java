/*
 * A Serializable bean for one calendar release. It holds the release time, country, title,
 * previous, forecast and actual values, and the current date, all as strings. It implements
 * IShowEntity through showMsg, which joins the display fields into one line.
 */
package com.sz.information.domain;

import java.io.Serializable;

/**
 * One economic data release of the finance calendar; time is HH:mm:ss.
 */
public class FCEconomic implements Serializable, IShowEntity {
    private String time;
    private String country;
    private String title;
    private String previous;
    private String forecast;
    private String actual;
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

    public String getPrevious() {
        return previous;
    }

    public void setPrevious(String previous) {
        this.previous = previous;
    }

    public String getForecast() {
        return forecast;
    }

    public void setForecast(String forecast) {
        this.forecast = forecast;
    }

    public String getActual() {
        return actual;
    }

    public void setActual(String actual) {
        this.actual = actual;
    }

    public String getCurDate() {
        return curDate;
    }

    public void setCurDate(String curDate) {
        this.curDate = curDate;
    }

    public String showMsg() {
        // String concatenation turns any null field into the text null. Example: country A, title
        // B, previous 1.0, forecast 1.2 and actual 1.1 give "AB  前值:1.0  预期:1.2  公布:1.1", with no
        // space between country and title.
        return country + title + "  前值:" + previous + "  预期:" + forecast + "  公布:" + actual;
    }
}
