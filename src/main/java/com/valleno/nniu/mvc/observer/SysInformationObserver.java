package com.valleno.nniu.mvc.observer;

import com.valleno.baseplatform.coreui.banner.BannerData;

import java.util.List;

public interface SysInformationObserver {

    /**
     * The isPullToRefresh and hasMore flags accompany the banner data.
     */
    void onFetchNewInformationSuccess(List<BannerData> data, boolean isPullToRefresh, boolean hasMore);

    void onFetchNewInformationFiled(String errMsg);

}
