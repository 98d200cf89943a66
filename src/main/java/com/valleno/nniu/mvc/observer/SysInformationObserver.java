package com.valleno.nniu.mvc.observer;

import com.valleno.baseplatform.coreui.banner.BannerData;

import java.util.List;

public interface SysInformationObserver {

    /**
     * The isLoadMore and hasFooter flags accompany the banner data.
     */
    void onFetchNewInformationSuccess(List<BannerData> data, boolean isLoadMore, boolean hasFooter);

    void onFetchNewInformationFiled(String errMsg);

}
