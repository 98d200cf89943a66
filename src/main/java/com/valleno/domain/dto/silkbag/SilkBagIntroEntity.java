/*
 * Holds seven values: a title, content, start and end times as strings, two int money amounts and
 * an int surplus time, each with a getter and setter. The fields have package access, so any class
 * in com.valleno.domain.dto.silkbag can read or write them directly without going through the
 * setters. Since no constructor is declared, Java supplies a public no-argument one that leaves
 * the strings null and the ints 0.
 */
package com.valleno.domain.dto.silkbag;

import java.io.Serializable;

public class SilkBagIntroEntity implements Serializable{
    String silkBagIntroContent;
    /**
     * Start and end times are plain strings, so nothing here parses or compares them.
     */
    String silkBagIntroEndTime;
    /**
     * silkBagIntroMoney and silkBagIntroSpitMoney are ints, so they hold only whole numbers.
     */
    int silkBagIntroMoney;
    int silkBagIntroSpitMoney;
    String silkBagIntroStartTime;
    int silkBagIntroSurplusTime;
    String silkBagIntroTitle;

    public int getSilkBagIntroSurplusTime() {
        return silkBagIntroSurplusTime;
    }

    public void setSilkBagIntroSurplusTime(int silkBagIntroSurplusTime) {
        this.silkBagIntroSurplusTime = silkBagIntroSurplusTime;
    }

    public String getSilkBagIntroStartTime() {
        return silkBagIntroStartTime;
    }

    public void setSilkBagIntroStartTime(String silkBagIntroStartTime) {
        this.silkBagIntroStartTime = silkBagIntroStartTime;
    }

    public String getSilkBagIntroEndTime() {
        return silkBagIntroEndTime;
    }

    public void setSilkBagIntroEndTime(String silkBagIntroEndTime) {
        this.silkBagIntroEndTime = silkBagIntroEndTime;
    }

    public int getSilkBagIntroSpitMoney() {
        return silkBagIntroSpitMoney;
    }

    public void setSilkBagIntroSpitMoney(int silkBagIntroSpitMoney) {
        this.silkBagIntroSpitMoney = silkBagIntroSpitMoney;
    }

    public String getSilkBagIntroTitle() {
        return silkBagIntroTitle;
    }

    public void setSilkBagIntroTitle(String silkBagIntroTitle) {
        this.silkBagIntroTitle = silkBagIntroTitle;
    }

    public String getSilkBagIntroContent() {
        return silkBagIntroContent;
    }

    public void setSilkBagIntroContent(String silkBagIntroContent) {
        this.silkBagIntroContent = silkBagIntroContent;
    }

    public int getSilkBagIntroMoney() {
        return silkBagIntroMoney;
    }

    public void setSilkBagIntroMoney(int silkBagIntroMoney) {
        this.silkBagIntroMoney = silkBagIntroMoney;
    }
}
