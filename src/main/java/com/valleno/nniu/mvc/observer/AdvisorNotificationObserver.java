package com.valleno.nniu.mvc.observer;

import com.valleno.baseplatform.coreui.box.row.domain.TitleListEntity;

import java.util.List;

public interface AdvisorNotificationObserver {
    /**
     * Today's, yesterday's and the earlier lists arrive together in one call, and no failure callback
     * exists.
     */
    void onFetchAdvisorNotificationSuccess(List<TitleListEntity> todayList, List<TitleListEntity> yesterdayList, List<TitleListEntity> moreList);
}
