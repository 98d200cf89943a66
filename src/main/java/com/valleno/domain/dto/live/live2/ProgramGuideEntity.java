/*
 * One program guide row as IRecyclerData, made of an hour and a minute held as ints, plus its
 * text.
 */
package com.valleno.domain.dto.live.live2;

import com.valleno.baseplatform.coreui.recyclerview.IRecyclerData;

import java.io.Serializable;

public class ProgramGuideEntity implements Serializable, IRecyclerData {
    /**
     * Neither hour nor minute is range-checked, so an hour of 25 or a minute of 70 would be stored
     * as given.
     */
    private int hour;
    private int minute;
    private String text;

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
