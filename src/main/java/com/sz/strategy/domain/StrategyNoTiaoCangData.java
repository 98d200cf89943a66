/*
 * Holds an int imgResId and a tipMsg string. The setters return this so calls chain, as in new
 * StrategyNoTiaoCangData(id).setTipMsg(text); tipMsg stays null otherwise.
 */
package com.sz.strategy.domain;

public class StrategyNoTiaoCangData {
    private int imgResId;
    private String tipMsg;

    public StrategyNoTiaoCangData() {
    }

    public StrategyNoTiaoCangData(int imgResId) {
        this.imgResId = imgResId;
    }

    public int getImgResId() {
        return imgResId;
    }

    public StrategyNoTiaoCangData setImgResId(int imgResId) {
        this.imgResId = imgResId;
        return this;
    }

    public String getTipMsg() {
        return tipMsg;
    }

    public StrategyNoTiaoCangData setTipMsg(String tipMsg) {
        this.tipMsg = tipMsg;
        return this;
    }
}
