/*
 * Serializable holder of a place as three strings, province, city and district, each with a getter
 * and setter and no checks, so any of them may be null.
 */
package com.valleno.domain.dto;

import java.io.Serializable;

public class LocationBean implements Serializable {
    private String province;
    private String city;
    private String district;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }
}
