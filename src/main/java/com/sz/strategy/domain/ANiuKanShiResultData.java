/*
 * Serializable payload that groups an ANiuKanShiAdviceData object with three lists: two of
 * UpDownData (hideCrash and catchUp) and one of ANiuChartHistoryData, the same element type that
 * ANiuHistoryChartData holds.
 */
package com.sz.strategy.domain;

import java.io.Serializable;
import java.util.List;

//阿牛看史战法实体
public class ANiuKanShiResultData implements Serializable{

    private ANiuKanShiAdviceData advice;
    /**
     * hideCrash and catchUp share the UpDownData element type, so only the field they sit in tells
     * their entries apart.
     */
    private List<UpDownData> hideCrash;
    private List<UpDownData> catchUp;
    private List<ANiuChartHistoryData> history;

    public ANiuKanShiAdviceData getAdvice() {
        return advice;
    }

    public void setAdvice(ANiuKanShiAdviceData advice) {
        this.advice = advice;
    }

    public List<UpDownData> getHideCrash() {
        return hideCrash;
    }

    public void setHideCrash(List<UpDownData> hideCrash) {
        this.hideCrash = hideCrash;
    }

    public List<UpDownData> getCatchUp() {
        return catchUp;
    }

    public void setCatchUp(List<UpDownData> catchUp) {
        this.catchUp = catchUp;
    }

    public List<ANiuChartHistoryData> getHistory() {
        return history;
    }

    public void setHistory(List<ANiuChartHistoryData> history) {
        this.history = history;
    }
}
