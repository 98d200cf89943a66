/*
 * A server answer whose data is a list of BannerData; the code, message and request_id come from
 * BaseResultEntity.
 */
package com.valleno.domain.dto;

import com.valleno.baseplatform.coreui.banner.BannerData;

import java.io.Serializable;
import java.util.List;

public class ImageSwitcherResultEntity extends BaseResultEntity implements Serializable {
    private List<BannerData> data;

    public List<BannerData> getData() {
        return data;
    }

    public void setData(List<BannerData> data) {
        this.data = data;
    }
}
