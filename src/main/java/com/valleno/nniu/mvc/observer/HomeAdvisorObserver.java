package com.valleno.nniu.mvc.observer;

import com.valleno.baseplatform.coreui.box.row.descriptor.GridRowDescriptor;
import com.valleno.baseplatform.coreui.box.row.domain.TitleListEntity;
import com.valleno.domain.dto.HomeAdvisorBannerEntity;

import java.util.List;

public interface HomeAdvisorObserver {

    /**
     * Banners, a grid header, and the exclusive and recommended lists arrive together; one failure
     * callback covers the whole fetch.
     */
    void onGetHomeAdvisorSuccess(List<HomeAdvisorBannerEntity> banners, GridRowDescriptor header, List<TitleListEntity> exclusiveList, List<TitleListEntity> recommendList);

    void onFailed(String errMsg);
}
