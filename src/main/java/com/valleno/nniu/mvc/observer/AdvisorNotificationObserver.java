package com.valleno.nniu.mvc.observer;

import com.valleno.baseplatform.coreui.box.row.domain.TitleListEntity;

import java.util.List;

public interface AdvisorNotificationObserver {
    /**
     * Calendar, option and viewpoint lists arrive together in one call, and no failure callback
     * exists.
     */
    void onFetchAdvisorNotificationSuccess(List<TitleListEntity> calendar, List<TitleListEntity> option, List<TitleListEntity> viewpoint);
}
