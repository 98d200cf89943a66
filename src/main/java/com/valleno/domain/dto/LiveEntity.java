/*
 * Holds three Strings and two ints, each behind a plain getter and setter that stores or returns
 * the value unchanged.
 */
package com.valleno.domain.dto;

import java.io.Serializable;

public class LiveEntity implements Serializable {

    /**
     * Fields have package access, so same-package code can set them without the setters. A new
     * instance starts with Strings null and ints 0.
     */
    String liveDec;//直播简介
    String liveImg;//直播封面
    int liveState;//直播状态
    String liveTitle;//直播标题

    int liveHotNumber;//直播热度

    public int getLiveState() {
        return liveState;
    }

    public void setLiveState(int liveState_) {
        this.liveState = liveState_;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public void setLiveTitle(String liveTitle_) {
        this.liveTitle = liveTitle_;
    }


    public String getLiveDec() {
        return liveDec;
    }

    public void setLiveDec(String liveDec_) {
        this.liveDec = liveDec_;
    }

    public String getLiveImg() {
        return liveImg;
    }

    public void setLiveImg(String liveImg_) {
        this.liveImg = liveImg_;
    }

    public int getLiveHotNumber() {
        return liveHotNumber;
    }

    public void setLiveHotNumber(int liveHotNumber_) {
        this.liveHotNumber = liveHotNumber_;
    }
}
