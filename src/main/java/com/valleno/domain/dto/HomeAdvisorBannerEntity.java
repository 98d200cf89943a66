/*
 * Serializable pair of a banner's id and image URL, held as plain strings with a getter and setter
 * for each and no logic.
 */
package com.valleno.domain.dto;

import java.io.Serializable;

public class HomeAdvisorBannerEntity implements Serializable {
    private String bannerId;
    private String imageUrl;

    public String getBannerId() {
        return bannerId;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
