/*
 * Wraps one AdvisorSilkBagListEntity with an int code, set through either constructor or the
 * setters.
 */
package com.valleno.domain.dto;

import java.io.Serializable;

public class AdvisorSilkBagListResultEntity implements Serializable{
    private int code;

    private AdvisorSilkBagListEntity data;

    public AdvisorSilkBagListResultEntity() {
    }

    public AdvisorSilkBagListResultEntity(int code, AdvisorSilkBagListEntity data) {
        super();
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public AdvisorSilkBagListEntity getData() {
        return data;
    }

    public void setData(AdvisorSilkBagListEntity data) {
        this.data = data;
    }

    /**
     * Uses AdvisorSilkBagListEntity's toString for data; that class declares none, so it prints
     * Object's class-name-and-hash form, or null when data is unset.
     */
    @Override
    public String toString() {
        return "AdvisorSilkBagListResultEntity{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }
}
