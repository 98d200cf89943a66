/*
 * Holds a Date and three int values, each behind a plain getter and setter with no checks.
 */
package com.valleno.domain.dto;

import java.io.Serializable;
import java.util.Date;

public class AdvisorLiveHistory implements Serializable {

    /**
     * Fields have package access, so classes in com.valleno.domain.dto can read and write them
     * without the accessors. The Date is stored by reference, so changing that object after
     * setLiveHistoryTime changes this record too.
     */
    Date liveHistoryTime;
    int liveHistoryState;
    int liveHistoryPeopleNum;
    int liveHistoryWenGuNum;

    public Date getLiveHistoryTime() {
        return liveHistoryTime;
    }

    public void setLiveHistoryTime(Date liveHistoryTime) {
        this.liveHistoryTime = liveHistoryTime;
    }

    public int getLiveHistoryState() {
        return liveHistoryState;
    }

    public void setLiveHistoryState(int liveHistoryState) {
        this.liveHistoryState = liveHistoryState;
    }

    public int getLiveHistoryPeopleNum() {
        return liveHistoryPeopleNum;
    }

    public void setLiveHistoryPeopleNum(int liveHistoryPeopleNum) {
        this.liveHistoryPeopleNum = liveHistoryPeopleNum;
    }

    public int getLiveHistoryWenGuNum() {
        return liveHistoryWenGuNum;
    }

    public void setLiveHistoryWenGuNum(int liveHistoryWenGuNum) {
        this.liveHistoryWenGuNum = liveHistoryWenGuNum;
    }
}
