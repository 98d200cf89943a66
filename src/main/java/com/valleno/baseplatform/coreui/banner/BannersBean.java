/*
 * Wraps a list of BannerData as a single list item; the list reference is stored and returned as
 * it is and may be null.
 */
package com.valleno.baseplatform.coreui.banner;

import com.valleno.baseplatform.coreui.recyclerview.IRecyclerData;

import java.util.List;

/**
 * 列表中的一行轮播图
 */
public class BannersBean implements IRecyclerData {

    private List<BannerData> bannerDataList;

    public List<BannerData> getBannerDataList() {
        return bannerDataList;
    }

    public void setBannerDataList(List<BannerData> bannerDataList) {
        this.bannerDataList = bannerDataList;
    }
}
