/*
 * One program-guide entry, with hour and minute stored as separate Strings rather than numbers, so
 * any padding or parsing is left to the code that reads them.
 */
package com.valleno.nniulive.domain;

/**
 * 节目单中的一条：开始的时、分和节目名称
 */
public class LiveEpgItem {
    private String hour;
    private String minute;
    private String text;

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public String getMinute() {
        return minute;
    }

    public void setMinute(String minute) {
        this.minute = minute;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
